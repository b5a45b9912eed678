/*
 * Binds ranked player rows: a rank number from the row position, avatar, name, the player's team
 * logo and name when present, position label, address, and an age read from the player's ID
 * number. The type field chooses which metric fills the last column: 0 shows likes, 1 shows value,
 * and anything else shows points. setType changes that choice after construction.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class RankChild1Adp extends BaseQuickAdapter<PlayerBean, BaseViewHolder> {
    private int type;

    /**
     * Only rows bound after the call use the new type; visible rows keep their old text until they
     * are bound again, for example after a notify call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public RankChild1Adp(int layoutResId, List<PlayerBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerBean item) {
        ImageView head_img = helper.getView(R.id.id_player_head_img);
        int width = (int) mContext.getResources().getDimension(R.dimen.px90);
        // Forces a square avatar of the px90 dimension on every bind; these are LinearLayout
        // params, so the image's parent in the row layout needs to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        head_img.setLayoutParams(layoutParams);

        helper.setVisible(R.id.id_rank_team_view, false);
        helper.setVisible(R.id.id_rank_player_view, true);
        // Rank is one-based: the row at position 0 shows "1".
        helper.setText(R.id.id_rank_player_pai_txt, (helper.getPosition() + 1) + "");
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getIconUrl()),
                R.drawable.ic_default_head, R.drawable.ic_default_head,
                (ImageView) helper.getView(R.id.id_player_head_img));
        helper.addOnClickListener(R.id.id_player_head_img);
        helper.setText(R.id.id_player_name_txt, item.getName());
        // item.getTeam() is dereferenced directly, so each player needs a team object even when it
        // has no logo.
        if (!StringUtils.isEmpty(item.getTeam().getIconUrl())) {
            // recycled rows may have hidden these views
            helper.setVisible(R.id.id_player_team_img, true);
            helper.setVisible(R.id.id_team_name, true);
            ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(item.getTeam().getIconUrl()),
                    R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll,
                    (ImageView) helper.getView(R.id.id_player_team_img));
            helper.addOnClickListener(R.id.id_player_team_img);
            helper.setText(R.id.id_team_name, item.getTeam().getTeamTitle());
        } else {
            helper.setVisible(R.id.id_player_team_img, false);
            helper.setVisible(R.id.id_team_name, false);
        }

        helper.setText(R.id.id_rank_place_1_txt, ImageUtil.setPos(item.getPosition()));
        helper.setText(R.id.id_player_address_txt, item.getAddress());
        TextView age_txt = helper.getView(R.id.id_rank_sl_play_txt);
        TextView value_txt = helper.getView(R.id.id_rank_xx_play_txt);

        // age is derived from the ID number
        try {
            // Any exception from the lookup or the Integer cast is caught and leaves the age blank
            // instead of failing the bind.
            age_txt.setText((Integer) StringUtils.getCarInfo(item.getIdno()).get("age") + "");
        } catch (Exception e) {
            e.printStackTrace();
            age_txt.setText("");
        }
        if (type == 0) {
            value_txt.setText(item.getLikeNum() + "");
        } else if (type == 1) {
            value_txt.setText(item.getValue());
        } else {
            value_txt.setText(item.getPoint());
        }
    }
}
