/*
 * Binds video posts into list rows: a circular screenshot thumbnail, title, view count, like
 * count, and the duration formatted by TimeUtil.secToTime, with the video badge and duration label
 * made visible. The like icon is selected only when the stored user_id appears in the list that
 * returnLikeNum builds from the post's likes.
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

public class LeastNewsAdp5 extends BaseQuickAdapter<VideoPicBean, BaseViewHolder> {
    public LeastNewsAdp5(int layoutResId, List<VideoPicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPicBean item) {
        if (item != null) {
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getScreenshot()),
                    R.color.transparent, R.color.transparent,
                    (ImageView) helper.getView(R.id.id_pic_video_head_img));
            helper.setText(R.id.id_pic_title_txt, item.getTitle());
            helper.setText(R.id.id_pic_look_txt, item.getViewTimes() + "");
            // The like count shown is the size of this list, not a separate counter field.
            List<String> isZan = ImageUtil.returnLikeNum(item.getLikes());
            helper.setText(R.id.id_pic_zan_txt, isZan.size() + "");
            helper.setVisible(R.id.id_video_type_img, true);
            helper.setVisible(R.id.id_time_txt, true);
            helper.setText(R.id.id_time_txt, TimeUtil.secToTime(item.getDuration()));
            ImageView zan_img = helper.getView(R.id.id_zan_img);
            // Cleared before the check so a recycled row never keeps the previous item's selected
            // state.
            zan_img.setSelected(false);
            if (!isZan.isEmpty()) {
                if (isZan.contains(SPUtils.get("user_id"))) {
                    zan_img.setSelected(true);
                }
            }
        }
    }
}
