/*
 * Binds player rows on a team board: the name cut to at most five characters and a circular avatar
 * with a default head image. The remove label is hidden on every bind.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class TeamBoardAdp extends BaseQuickAdapter<PlayerBean, BaseViewHolder> {
    public TeamBoardAdp(int layoutResId, List<PlayerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerBean item) {
        String name = item.getName();
        // Names longer than five characters are cut with no ellipsis, so a seven-character name
        // shows its first five. A null or empty name becomes "".
        if (!StringUtils.isEmpty(name)) {
            if (name.length() > 5) {
                name = name.substring(0, 5);
            }
        } else {
            name = "";
        }
        holder.setText(R.id.id_player_name_txt, name);
        ImageView id_player_head_img = (ImageView) holder.getView(R.id.id_player_head_img);
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_head_roll, R.drawable.ic_default_head_roll, id_player_head_img);
        // Hidden on every bind, so this adapter never shows the remove label.
        holder.setVisible(R.id.id_remove_txt, false);
    }
}
