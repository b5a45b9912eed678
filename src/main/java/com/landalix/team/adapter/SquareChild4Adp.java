/*
 * Binds photo album rows from VideoPicBean. The first photo's URL is the cover, shown with the
 * title and the view count. The like list from returnLikeNum gives both the like count and whether
 * the like icon is selected for the stored user_id. The time label is hidden.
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

/**
 * 类描述：图片列表
 */
public class SquareChild4Adp extends BaseQuickAdapter<VideoPicBean, BaseViewHolder> {
    private int type;
    private int pos;

    public SquareChild4Adp(int layoutResId, List<VideoPicBean> data, int type, int pos) {
        super(layoutResId, data);
        this.type = type;
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoPicBean item) {
        if (item != null) {
            // An empty picture list gives "" for getRurl1. Otherwise the first element is cast to
            // PhotoBean, so the list must hold PhotoBean items.
            String url = item.getPicsList().isEmpty() ? "" : ((PhotoBean) item.getPicsList().get(0)).getUrl();
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl1(url), R.color.transparent, R.color.transparent, (ImageView) holder.getView(R.id.id_pic_video_head_img));
            holder.setText(R.id.id_pic_title_txt, item.getTitle());
            holder.setText(R.id.id_pic_look_txt, item.getViewTimes() + "");
            // The size of the returned list is the like count shown next to the icon.
            List likes = ImageUtil.returnLikeNum(item.getLikes());
            holder.setText(R.id.id_pic_zan_txt, likes.size() + "");
            ImageView zanImg = (ImageView) holder.getView(R.id.id_zan_img);
            // The icon is cleared first so a recycled row that was liked does not stay selected.
            // It is then selected only if the stored user_id appears among the likes.
            zanImg.setSelected(false);
            if (!likes.isEmpty() && likes.contains(SPUtils.get("user_id"))) {
                zanImg.setSelected(true);
            }
            // The time label is hidden here, while SquareChild5Adp shows it with the duration.
            holder.setVisible(R.id.id_time_txt, false);

        }
    }
}
