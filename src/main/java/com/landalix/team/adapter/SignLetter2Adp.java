/*
 * Binds MessageBean rows whose shown time depends on the message type. Type 1 shows the op time
 * and sets the message icon as the image background. Any other type shows the begin time instead.
 * Title and content are set the same way in both cases.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class SignLetter2Adp extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public SignLetter2Adp(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.id_news_title_txt, item.getTitle());
        //消息类型为1时显示操作时间和消息图标，否则显示开始时间
        if (item.getMessageType() == 1) {
            holder.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getOpTime()));
            holder.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        } else {
            holder.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
        }
        holder.setText(R.id.id_news_content_txt, item.getContent());
    }
}
