/*
 * Binds messages to rows showing the title, the content and the begin time formatted to the
 * minute. No views are registered for clicks.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.MessageBean;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class LeastNewsAdp2 extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public LeastNewsAdp2(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.id_news_title_txt,item.getTitle());
        // Dated by begin time, where LeastNewsAdp3 uses op time.
        helper.setText(R.id.id_news_time_txt,TimeUtils.getDataTime("yyyy-MM-dd HH:mm",   item.getBeginTime()));
        helper.setText(R.id.id_news_content_txt,item.getContent());
    }
}
