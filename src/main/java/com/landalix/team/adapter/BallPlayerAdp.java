/*
 * Shows one row per player with a round head image, the name and a captain mark.
 */
package com.landalix.team.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

/**
 * 类描述：球员列表（头像、名称、队长标记）；type 为赛制（0 全部）
 */
public class BallPlayerAdp extends BaseQuickAdapter<PlayerBean, BaseViewHolder> {

    public BallPlayerAdp(int layoutResId, List<PlayerBean> data, int type) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerBean item) {
        // The head address goes through ImageUtil.getRurl, as in the other list adapters.
        // ic_default_head is given for both fallback arguments.
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_head,
                R.drawable.ic_default_head, (ImageView) helper.getView(R.id.id_player_head_img));
        helper.setText(R.id.id_player_name_txt, item.getName());
        // The captain mark shows only when isCaptain is exactly the string "1". TextUtils.equals
        // accepts null, so a missing value hides the mark instead of throwing.
        helper.setVisible(R.id.id_player_img, TextUtils.equals("1", item.getIsCaptain()));
    }
}
