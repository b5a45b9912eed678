/*
 * Binds photo posts into list rows: each row gets a circular image from the post's first photo,
 * its title, view count and like count. The like icon is selected when the stored user_id is among
 * the likers, and the time label is always hidden.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PhotoBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

public class LeastNewsAdp4 extends BaseQuickAdapter<VideoPicBean, BaseViewHolder> {
    public LeastNewsAdp4(int layoutResId, List<VideoPicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPicBean item) {
        // A null item sets nothing, so the row keeps whatever the recycled view last showed.
        if (item != null) {
            String url = "";
            // With no photos the URL stays empty and is still handed to getRurl and the image
            // loader.
            if (!item.getPicsList().isEmpty()) {
                url = ((PhotoBean) item.getPicsList().get(0)).getUrl();
            }
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(url), R.color.transparent,
                    R.color.transparent, (ImageView) helper.getView(R.id.id_pic_video_head_img));
            helper.setText(R.id.id_pic_title_txt, item.getTitle());
            helper.setText(R.id.id_pic_look_txt, item.getViewTimes() + "");
            helper.setVisible(R.id.id_time_txt, false);
            List<String> isZan = ImageUtil.returnLikeNum(item.getLikes());
            helper.setText(R.id.id_pic_zan_txt, isZan.size() + "");
            ImageView zan_img = helper.getView(R.id.id_zan_img);
            // Reset first because recycled rows may carry the previous item's selection. Example:
            // two likers, one matching user_id, shows "2" and a selected icon.
            zan_img.setSelected(false);
            if (!isZan.isEmpty()) {
                if (isZan.contains(SPUtils.get("user_id"))) {
                    zan_img.setSelected(true);
                }
            }
        }
    }
}
