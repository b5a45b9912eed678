/*
 * Binds video rows from VideoPicBean with the same like logic as SquareChild4Adp. The cover comes
 * from the screenshot URL, the video-type badge is shown, and the time label carries the duration
 * formatted by TimeUtil.secToTime.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.TimeUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

/**
 * 类描述：视频列表
 */
public class SquareChild5Adp extends BaseQuickAdapter<VideoPicBean, BaseViewHolder> {
    private int type;
    private int pos;

    public SquareChild5Adp(int layoutResId, List<VideoPicBean> data, int type, int pos) {
        super(layoutResId, data);
        this.type = type;
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoPicBean item) {
        if (item != null) {
            // The badge is made visible on every bind instead of relying on the layout default.
            holder.setVisible(R.id.id_video_type_img, true);
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getScreenshot()), R.color.transparent, R.color.transparent, (ImageView) holder.getView(R.id.id_pic_video_head_img));
            holder.setText(R.id.id_pic_title_txt, item.getTitle());
            holder.setText(R.id.id_pic_look_txt, item.getViewTimes() + "");
            // The size of this list is the like count, and the stored user_id being in it marks
            // the icon as selected.
            List likes = ImageUtil.returnLikeNum(item.getLikes());
            holder.setText(R.id.id_pic_zan_txt, likes.size() + "");
            ImageView zanImg = (ImageView) holder.getView(R.id.id_zan_img);
            // Clearing the selection first stops a recycled row from keeping an earlier like
            // state.
            zanImg.setSelected(false);
            if (!likes.isEmpty() && likes.contains(SPUtils.get("user_id"))) {
                zanImg.setSelected(true);
            }
            // Visibility is set before the text on each bind, so the label shows even if the same
            // view was last hidden.
            holder.setVisible(R.id.id_time_txt, true);
            holder.setText(R.id.id_time_txt, TimeUtil.secToTime(item.getDuration()));

        }
    }
}
