/*
 * Binds news items to rows with the same thumbnail, title and time as GrassBallAdp, but the last
 * text shows the comment count instead of the creator.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.NewsBean;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HeadNewsAdp extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public HeadNewsAdp(int layoutResId, List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        // The thumbnail URL is the item's path appended to a fixed host, with the default news
        // drawable passed for both fallback slots.
        ImageUtils.setClrcleTwoImageByUrl(mContext,"http://www.news-site.example/"+item.getThumbnail(),R.drawable.ic_default_news,R.drawable.ic_default_news, (ImageView) helper.getView(R.id.id_news_img));
        helper.setText(R.id.id_news_title_txt,item.getTitle());
        helper.setText(R.id.id_news_time_txt,TimeUtils.getDataTime(item.getCreateTime()));
        // The empty-string prefix sends the count as text rather than as a string resource id.
        helper.setText(R.id.textView2,""+item.getComments());
    }
}
