/*
 * Renders one match per row: both teams' logos and names, the format badge, the cup, the start
 * time, the address, and a score area whose layout depends on gameStatus. Taps on the detail link
 * and on the two logos are registered as child clicks for the hosting screen to handle. For
 * finished games, the result badge compares the final scores from the side of ownTeamId. When that
 * team is not team A, the scores are swapped first.
 */
package com.landalix.team.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * One row per GameBean of a team (item_fight_game), like FightPlayerAdp; the win, loss or draw
 * badge is seen from ownTeamId.
 */
public class FightGameAdp extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    private String ownTeamId;

    public FightGameAdp(int layoutResId, List<GameBean> data, String ownTeamId) {
        super(layoutResId, data);
        this.ownTeamId = ownTeamId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        // Child click ids are registered on every bind so that the host's item-child-click
        // listener receives taps on these three views.
        helper.addOnClickListener(R.id.id_look_detail_linear);
        helper.addOnClickListener(R.id.id_team_1_img);
        helper.addOnClickListener(R.id.id_team_2_img);
        TeamBean teamA = item.getTeamA();
        TeamBean teamB = item.getTeamB();
        // getTeamA and getTeamB create empty teams when absent, so these chained calls cannot hit
        // null.
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamA.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name_txt, teamA.getTeamTitle());
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamB.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name_txt, teamB.getTeamTitle());
        //7v7、11v11、5v5等
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_game_rule_img), item.getTeamType());
        helper.setText(R.id.id_cup_txt, item.getCup().getName());
        // The start time is formatted down to minutes, for example "2024-01-01 18:30"-style text.
        helper.setText(R.id.id_game_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
        helper.setText(R.id.id_game_address_txt, item.getAddress());
        helper.setText(R.id.id_score1_txt, BusinessUtil.getScore(item.getScoreA1(), item.getScoreB1()));
        helper.setText(R.id.id_score2_txt, BusinessUtil.getScore(item.getScoreA2(), item.getScoreB2()));

        // Up to 5 (not started): VS and the status; 10 (finished): score and badge; otherwise "- : -"
        // with the status and the stage scores.
        int status = item.getGameStatus();
        boolean finished = status == 10;
        // stages decides whether the two stage-score lines show. For a finished game they are
        // hidden only when both stage pairs match. For example, A1 "1", A2 "1", B1 "0", B2 "0"
        // hides them, while A1 "1", A2 "2" shows them. For any other game they show only when the
        // status is above 5.
        boolean stages = finished ? !(TextUtils.equals(item.getScoreA1(), item.getScoreA2()) && TextUtils.equals(item.getScoreB1(), item.getScoreB2()))
                : status > 5;
        View ll = helper.getView(R.id.id_score_linear);
        // A status of 5 or lower hides the score block and shows the VS image instead. Status 10
        // gives the block the score background; any other status gives it a transparent one.
        ll.setVisibility(status <= 5 ? View.GONE : View.VISIBLE);
        ll.setBackgroundResource(finished ? R.drawable.ic_bg_score : R.color.transparent);
        // Only a finished game shows real scores. For example, scoreA "3" and scoreB "1" give "3 :
        // 1".
        helper.setText(R.id.id_score_txt, finished ? item.getScoreA() + " : " + item.getScoreB() : "- : -");
        helper.getView(R.id.id_img_vs).setVisibility(status <= 5 ? View.VISIBLE : View.GONE);
        TextView gameScoreTxt = helper.getView(R.id.id_game_score_txt);
        gameScoreTxt.setVisibility(finished ? View.GONE : View.VISIBLE);
        gameScoreTxt.setText(BusinessUtil.getGameStatusDesc(status));
        helper.getView(R.id.id_score1_txt).setVisibility(stages ? View.VISIBLE : View.GONE);
        helper.getView(R.id.id_score2_txt).setVisibility(stages ? View.VISIBLE : View.GONE);
        ImageView gameImg = helper.getView(R.id.id_game_img);//胜负平
        gameImg.setVisibility(finished ? View.VISIBLE : View.GONE);
        if (finished) {
            // An empty score counts as 0. Otherwise the string is parsed as an int.
            int own = StringUtils.isEmpty(item.getScoreA()) ? 0 : Integer.parseInt(item.getScoreA());
            int other = StringUtils.isEmpty(item.getScoreB()) ? 0 : Integer.parseInt(item.getScoreB());
            // When ownTeamId is not team A's id, the scores are swapped, treating the own team as
            // team B. For example, scoreA 1 and scoreB 3 with own team B become own 3 and other 1.
            if (!TextUtils.equals(teamA.getId(), ownTeamId)) {
                int t = own;
                own = other;
                other = t;
            }
            // own > other picks ic_sheng, own < other picks ic_fu, and a tie picks ic_ping. In the
            // example above, 3 > 1 gives ic_sheng.
            gameImg.setBackgroundResource(own > other ? R.drawable.ic_sheng : own < other ? R.drawable.ic_fu : R.drawable.ic_ping);
        }
    }
}
