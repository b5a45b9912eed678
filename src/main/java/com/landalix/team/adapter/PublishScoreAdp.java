/*
 * Binds games awaiting score entry: both teams' logos and names, start time, venue, and three
 * score lines, each pairing team A's and team B's value for one set of score fields. The
 * score-action button and both team logos are registered as child-click targets, so taps reach the
 * adapter's item child click listener together with the row position.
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
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class PublishScoreAdp extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    public PublishScoreAdp(int layoutResId, List<GameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {

        // Registered on every bind; the host tells which row was tapped from the position the
        // listener receives.
        helper.addOnClickListener(R.id.id_action_score_txt);
        TeamBean teamA = item.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamA.getIconUrl()),
                R.drawable.ic_default_team, R.drawable.ic_default_team,
                (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name_txt, teamA.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_1_img);
        TeamBean teamB = item.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamB.getIconUrl()),
                R.drawable.ic_default_team, R.drawable.ic_default_team,
                (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name_txt, teamB.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_2_img);

        helper.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
        helper.setText(R.id.id_team_address_txt, item.getAddress());

        String scoreA = item.getScoreA();
        String scoreB = item.getScoreB();
        // Each side falls back to "-" when StringUtils.isEmpty reports it empty. For example,
        // scoreA "2" with an empty scoreB shows "2 : -", and both empty shows "- : -".
        helper.setText(R.id.id_score_txt, (StringUtils.isEmpty(scoreA) ? "-" : scoreA)
                + " : " + (StringUtils.isEmpty(scoreB) ? "-" : scoreB));

        String scoreA1 = item.getScoreA1();
        String scoreB1 = item.getScoreB1();
        // Same rule for the scoreA1/scoreB1 pair.
        helper.setText(R.id.id_score1_txt, (StringUtils.isEmpty(scoreA1) ? "-" : scoreA1)
                + " : " + (StringUtils.isEmpty(scoreB1) ? "-" : scoreB1));

        String scoreA2 = item.getScoreA2();
        String scoreB2 = item.getScoreB2();
        // And again for the scoreA2/scoreB2 pair.
        helper.setText(R.id.id_score2_txt, (StringUtils.isEmpty(scoreA2) ? "-" : scoreA2)
                + " : " + (StringUtils.isEmpty(scoreB2) ? "-" : scoreB2));
    }
}
