/*
 * Binds match rows that show two teams face to face, with row backgrounds alternating by position.
 * The pos value fixed at construction picks the mode for every row: 0 shows the versus image and
 * hides the score, and any other value shows the score as "A : B". Taps on either team logo are
 * reported through the adapter's child-click listener, so the host decides what happens.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class LeastNewsAdp6 extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    /**
     * Display mode for all rows; set once in the constructor and never changed afterwards.
     */
    private int pos;

    public LeastNewsAdp6(int layoutResId, List<GameBean> data, int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        helper.setVisible(R.id.id_score_linear, false);
        // Even positions (0, 2, 4) get one colour and odd ones the other, giving a striped list.
        if (helper.getPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.id_root_linear, R.color.color_203b66);
        } else {
            helper.setBackgroundRes(R.id.id_root_linear, R.color.color_49699c);
        }
        // Both teams are dereferenced without a check, so every GameBean must carry teamA and
        // teamB.
        TeamBean teamA = item.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamA.getIconUrl()),
                R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll,
                (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name, teamA.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_1_img);
        TeamBean teamB = item.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamB.getIconUrl()),
                R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll,
                (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name, teamB.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_2_img);

        ImageView rule_img = helper.getView(R.id.id_rule_img);
        ImageUtil.setImg(rule_img, item.getTeamType());
        helper.setText(R.id.id_team_time_txt, com.elvivia.lib_comview.utils.TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
        helper.setText(R.id.id_team_place_txt, item.getAddress());
        if (pos == 0) {
            helper.setVisible(R.id.id_pk_img, true);
            helper.setVisible(R.id.id_score_linear, false);
        } else {
            helper.setVisible(R.id.id_pk_img, false);
            helper.setVisible(R.id.id_score_linear, true);
            // For scores 3 and 1 the label reads "3 : 1".
            helper.setText(R.id.id_score_txt, item.getScoreA() + " : " + item.getScoreB());
        }
    }
}
