/*
 * Binds message rows with the time, title and content taken from the wrapped MessageBean2. The
 * time source depends on message type: type 2 shows its begin time, and every other type shows its
 * op time and also gets the ic_message image.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean2;
import com.landalix.team.bean.MessageTankBean2;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class LeastNewsAdp8 extends BaseQuickAdapter<MessageTankBean2, BaseViewHolder> {
    public LeastNewsAdp8(int layoutResId, List<MessageTankBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTankBean2 item) {
        // The wrapper's message is used without a null check, so each item needs one.
        MessageBean2 messageBean2 = item.getMessage();
        int type = messageBean2.getMessageType();
        if (type == 2) {
            helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", messageBean2.getBeginTime()));
        } else {
            helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", messageBean2.getOpTime()));
            helper.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        }
        helper.setText(R.id.id_news_title_txt, messageBean2.getTitle());
        helper.setText(R.id.id_news_content_txt, messageBean2.getContent());
    }
}
