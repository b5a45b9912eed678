/*
 * Binds messages to rows like LeastNewsAdp2 does, but dates them by op time and sets a fixed
 * message icon on every row.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class LeastNewsAdp3 extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public LeastNewsAdp3(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.id_news_title_txt,item.getTitle());
        helper.setText(R.id.id_news_time_txt,TimeUtils.getDataTime("yyyy-MM-dd HH:mm",   item.getOpTime()));
        // The icon is the same drawable for every message and is set as the view's background, so
        // no per-item image is loaded.
        helper.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        helper.setText(R.id.id_news_content_txt,item.getContent());
    }
}
