/*
 * Binds news items to rows with a thumbnail, title, creation time and creator name. The thumbnail
 * URL is a fixed host followed by the item's thumbnail path.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.NewsBean;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class GrassBallAdp extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public GrassBallAdp(int layoutResId, List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        //圆形
        ImageUtils.setClrcleTwoImageByUrl(mContext,"http://www.news-site.example/"+item.getThumbnail(),R.drawable.ic_default_news,R.drawable.ic_default_news, (ImageView) helper.getView(R.id.id_news_img));
        helper.setText(R.id.id_news_title_txt,item.getTitle());
        // Uses the one-argument form of TimeUtils.getDataTime, so the time format is decided
        // there.
        helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime(item.getCreateTime()));
        // textView2 holds the creator here, where HeadNewsAdp puts the comment count.
        helper.setText(R.id.textView2,item.getCreater());
    }
}
