/*
 * Pages through home-page banners, building a new centre-cropped ImageView for each page and
 * posting a BaseEvent on the default EventBus when a page is tapped. instantiateItem adds the view
 * to the container and returns that same view as the page key. isViewFromObject matches pages by
 * identity, and destroyItem removes that view when ViewPager drops the page.
 */
package com.landalix.team.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalix.team.R;
import com.landalix.team.bean.BannerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 首页轮播图：每个 banner 一张图，点击后发出 "点击banner" 事件（id 为要打开的资讯）。
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Read by position in instantiateItem, and getCount is its size, so it must not be null. When
     * its contents change, notifyDataSetChanged must be called so ViewPager sees the new count.
     */
    private List<BannerBean> banners;
    /**
     * The Context used both to create the ImageViews and to load their images.
     */
    private Activity aty;

    public BannerPagerAdapter(List<BannerBean> banners, Activity aty) {
        this.banners = banners;
        this.aty = aty;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // bean is final so the click listener below can capture it.
        final BannerBean bean = banners.get(position);
        ImageView img = new ImageView(aty);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.showImg(aty, ImageUtil.getRurl(bean.getUrl()), R.drawable.ic_default_news, R.drawable.ic_default_news, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEvent event = new BaseEvent();
                // Subscribers tell this event apart from other BaseEvents by the data string, and
                // they read the banner's id from event.id.
                event.data = "点击banner";
                event.id = bean.getId();
                EventBus.getDefault().post(event);
            }
        });
        // The view has to be attached here, because ViewPager only displays what instantiateItem
        // adds to the container.
        container.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
