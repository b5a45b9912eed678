/*
 * Binds rows of MessageTankBean2 wrappers by reading the MessageBean2 inside each one. Type 2
 * shows the begin time. Any other type shows the op time and sets the message icon background.
 * Title and content follow in both cases. The type test is the reverse of the one in
 * SignLetter2Adp.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean2;
import com.landalix.team.bean.MessageTankBean2;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class SignLetterAdp extends BaseQuickAdapter<MessageTankBean2, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; the two-argument constructor leaves it at 0.
     */
    private int pos;

    public SignLetterAdp(int layoutResId, List<MessageTankBean2> data, int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    public SignLetterAdp(int layoutResId, List<MessageTankBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageTankBean2 item) {
        // getMessage is used without a check, so each wrapper must carry a message or binding
        // throws a NullPointerException.
        MessageBean2 messageBean = item.getMessage();
        if (messageBean.getMessageType() == 2) {
            holder.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", messageBean.getBeginTime()));
        } else {
            holder.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", messageBean.getOpTime()));
            holder.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        }
        holder.setText(R.id.id_news_title_txt, messageBean.getTitle());
        holder.setText(R.id.id_news_content_txt, messageBean.getContent());

    }
}
