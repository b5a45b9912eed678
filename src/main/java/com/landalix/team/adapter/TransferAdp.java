/*
 * Binds one player transfer record to a list row, filling a source-team slot, the player and a
 * destination-team slot, each with a circular image and a name. Row backgrounds alternate between
 * two colours by position, and the same creation date, formatted as yyyy-MM-dd, is written under
 * both team slots. Whether each team slot is visible depends on that team having a non-empty id,
 * and the labels between the slots change with it, so a record can read as moving between teams,
 * joining one or leaving one. Taps on the two team images and the player image are registered as
 * child clicks, so the screen that owns the adapter handles them through the adapter's child-click
 * listener.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TransferLogBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 球员转会记录列表
 */
public class TransferAdp extends BaseQuickAdapter<TransferLogBean, BaseViewHolder> {
    private int type;

    /**
     * layoutResId is the row layout handed to the base adapter; type is only stored in the field.
     */
    public TransferAdp(int layoutResId, List<TransferLogBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferLogBean item) {
        // Positions 0, 2, 4 get the first colour and 1, 3, 5 the second, giving striped rows.
        if (helper.getPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.id_root_trasfer_linear, R.color.color_203b66);
        } else {
            helper.setBackgroundRes(R.id.id_root_trasfer_linear, R.color.color_49699c);
        }
        // Image and name are set only when a source team exists; a recycled row keeps its old
        // values here, so the visibility block further down is what keeps stale data from showing.
        TeamBean teamBean1 = item.getFromTeam();
        if (teamBean1 != null) {
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamBean1.getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_1_img));
            helper.addOnClickListener(R.id.id_team_1_img);
            helper.setText(R.id.id_team_1_name_txt, teamBean1.getTeamTitle());
        }

        // The player is dereferenced directly, so every record passed in needs a player.
        PlayerBean playerBean = item.getPlayer();
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(playerBean.getIconUrl()), R.drawable.ic_default_head_roll, R.drawable.ic_default_head_roll, (ImageView) helper.getView(R.id.id_team_player_img));
        helper.addOnClickListener(R.id.id_team_player_img);
        helper.setText(R.id.id_team_player_name, playerBean.getName());

        // Both slots show the record's creation time rather than a separate time per team.
        helper.setText(R.id.id_team_1_time_txt, TimeUtils.getDataTime("yyyy-MM-dd", item.getCreateTime()));
        helper.setText(R.id.id_team_2_time_txt, TimeUtils.getDataTime("yyyy-MM-dd", item.getCreateTime()));
        TeamBean teamBean2 = item.getToTeam();
        if (teamBean2 != null) {
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamBean2.getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_2_img));
            helper.addOnClickListener(R.id.id_team_2_img);
            helper.setText(R.id.id_team_2_name_txt, teamBean2.getTeamTitle());
        }
        // Needs a non-empty id, not just a non-null bean. Each of the two blocks sets the label
        // text of the opposite label view, so both blocks must run. For example, no source id and
        // a destination id hides the source column and id_from_txt and sets id_to_txt to "加入";
        // with both ids present, id_to_txt reads "转入" and id_from_txt reads "转出".
        if ((teamBean1 != null && !StringUtils.isEmpty(teamBean1.getId()))) {
            helper.setVisible(R.id.id_team_1_img, true);
            helper.setVisible(R.id.id_team_1_name_txt, true);
            helper.setVisible(R.id.id_team_1_time_txt, true);

            helper.setVisible(R.id.id_from_txt, true);
            helper.setText(R.id.id_to_txt, "转入");
        } else {
            helper.setVisible(R.id.id_team_1_img, false);
            helper.setVisible(R.id.id_team_1_name_txt, false);
            helper.setVisible(R.id.id_team_1_time_txt, false);

            helper.setVisible(R.id.id_from_txt, false);
            helper.setText(R.id.id_to_txt, "加入");
        }

        // A source id with no destination id hides the destination column and id_to_txt, and sets
        // id_from_txt to "退出".
        if ((teamBean2 != null && !StringUtils.isEmpty(teamBean2.getId()))) {
            helper.setVisible(R.id.id_team_2_img, true);
            helper.setVisible(R.id.id_team_2_name_txt, true);
            helper.setVisible(R.id.id_team_2_time_txt, true);

            helper.setVisible(R.id.id_to_txt, true);
            helper.setText(R.id.id_from_txt, "转出");
        } else {
            helper.setVisible(R.id.id_team_2_img, false);
            helper.setVisible(R.id.id_team_2_name_txt, false);
            helper.setVisible(R.id.id_team_2_time_txt, false);

            helper.setVisible(R.id.id_to_txt, false);
            helper.setText(R.id.id_from_txt, "退出");
        }
    }
}
