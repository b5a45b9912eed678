/*
 * Fills one row per field with its picture, name and address. The picture address is passed
 * through ImageUtil.getRurl before loading.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.FieldBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

/**
 * 类描述：球场列表（图片、名称、地址）
 */
public class BallGameAdp extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

    public BallGameAdp(int layoutResId, List<FieldBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {
        // getView returns a plain View, so it is cast to ImageView. Both fallback arguments are
        // R.color.black, where the other list adapters pass a default drawable.
        ImageUtils.showImg(mContext, ImageUtil.getRurl(item.getUrl()), R.color.black, R.color.black, (ImageView) helper.getView(R.id.id_ball_game_img));
        helper.setText(R.id.id_ball_game_name_txt, item.getName());
        helper.setText(R.id.id_ball_game_address_txt, item.getAddress());
    }
}
