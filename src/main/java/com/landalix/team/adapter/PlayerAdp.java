/*
 * Binds squad member rows: a captain badge, circular avatar, name, uniform number, and three stat
 * labels for likes, value and position. Each stat label gets a small icon drawn to its left, built
 * fresh from resources on every bind.
 */
package com.landalix.team.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

public class PlayerAdp extends BaseQuickAdapter<PlayerBean, BaseViewHolder> {
    public PlayerAdp(int layoutResId, List<PlayerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerBean item) {
        // TextUtils.equals handles null, so a missing captain flag hides the badge just like any
        // value other than "1".
        if (TextUtils.equals("1", item.getIsCaptain())) {
            helper.setVisible(R.id.id_player_img, true);
        } else {
            helper.setVisible(R.id.id_player_img, false);
        }
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_head,
                R.drawable.ic_default_head, (ImageView) helper.getView(R.id.id_player_head_img));
        helper.setText(R.id.id_player_name_txt, item.getName());
        helper.setText(R.id.id_player_num_txt, item.getUniformNumber());

        Drawable draw = mContext.getResources().getDrawable(R.drawable.ic_player_zan);
        // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
        // minimum size first; without this the icon would not appear.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        TextView player_zan_txt = helper.getView(R.id.id_player_zan_txt);
        player_zan_txt.setCompoundDrawables(draw, null, null, null);
        player_zan_txt.setText(item.getLikeNum() + "");

        Drawable draw1 = mContext.getResources().getDrawable(R.drawable.ic_player_value);
        draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
        TextView player_value_txt = helper.getView(R.id.id_player_value_txt);
        player_value_txt.setCompoundDrawables(draw1, null, null, null);
        // The value is prefixed with the ￥ sign, so 500 shows as ￥500.
        player_value_txt.setText("￥" + item.getValue());

        Drawable draw2 = mContext.getResources().getDrawable(R.drawable.ic_player_place);
        draw2.setBounds(0, 0, draw2.getMinimumWidth(), draw2.getMinimumHeight());
        TextView player_place_txt = helper.getView(R.id.id_player_place_txt);
        player_place_txt.setCompoundDrawables(draw2, null, null, null);
        // BusinessUtil.getPosition maps the player's position to display text; appending an empty
        // string turns its result into a String for setText.
        player_place_txt.setText(BusinessUtil.getPosition(item.getPosition()) + "");

    }
}
