/*
 * Binds each MessageBean to a message row with its title, its content and its op time, formatted
 * by TimeUtils as "yyyy-MM-dd HH:mm".
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class SignLetter1Adp extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public SignLetter1Adp(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.id_news_title_txt,item.getTitle());
        // This adapter shows the op time for every message, whatever its type.
        holder.setText(R.id.id_news_time_txt,TimeUtils.getDataTime("yyyy-MM-dd HH:mm",item.getOpTime()));
        holder.setText(R.id.id_news_content_txt,item.getContent());
    }
}
