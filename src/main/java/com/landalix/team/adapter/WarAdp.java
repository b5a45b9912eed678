/*
 * Binds one match to a list row: the icons and names of both teams, a rule image chosen from the
 * team type, the cup name, the start time and the address. A status-dependent block follows.
 * Statuses of 5 or below show the VS image and a status description, and at status 1 the away
 * team, when it is the team stored under "team_id", gets accept and refuse buttons instead. Status
 * 10 shows the final score, plus a badge chosen by comparing the scores from the stored team's
 * side. Any other status shows a placeholder score next to the status text. Every visibility is
 * set again on each bind, because rows are recycled.
 */
package com.landalix.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 战队比赛列表
 */
public class WarAdp extends BaseQuickAdapter<GameBean, BaseViewHolder> {

    public WarAdp(int layoutResId, List<GameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        // Team A is the home side and team B the away side; both the accept/refuse check and the
        // badge comparison below rely on this order.
        TeamBean teamA = item.getTeamA();//主队
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamA.getIconUrl()), R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name_txt, teamA.getTeamTitle());
        TeamBean teamB = item.getTeamB();//客队
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamB.getIconUrl()), R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name_txt, teamB.getTeamTitle());

        // The rule image is chosen from the team type by ImageUtil.setImg.
        ImageUtil.setImg(((ImageView) helper.getView(R.id.id_rule_img)), item.getTeamType());
        helper.setText(R.id.id_cup_txt, item.getCup().getName());
        helper.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
        helper.setText(R.id.id_team_address_txt, item.getAddress());
        TextView gameTxt = helper.getView(R.id.id_team_game_txt);//比赛状态
        TextView fightTxt = helper.getView(R.id.id_fight_txt);//应战
        TextView refuseTxt = helper.getView(R.id.id_refuse_txt);//拒绝
        // Resets the status text and both buttons to their default state. Without this, a recycled
        // row that showed the buttons for an earlier match would keep them.
        gameTxt.setVisibility(View.VISIBLE);
        fightTxt.setVisibility(View.GONE);
        refuseTxt.setVisibility(View.GONE);

        LinearLayout scoreLinear = helper.getView(R.id.id_score_linear); //比分
        ImageView gameImg = helper.getView(R.id.id_game_img); //比赛图片
        TextView score1Txt = helper.getView(R.id.id_score1_txt); // 上半场比分
        TextView score2Txt = helper.getView(R.id.id_score2_txt); // 下半场比分
        ImageView vsImg = helper.getView(R.id.id_img_vs); //vs 图片
        String scoreA = item.getScoreA();
        String scoreB = item.getScoreB();
        String scoreA1 = item.getScoreA1();//上半场主队比分
        String scoreB1 = item.getScoreB1();//上半场客队比分
        String scoreA2 = item.getScoreA2();//下半场主队比分
        String scoreB2 = item.getScoreB2();//下半场客队比分

        // Both half-time score texts are filled on every bind, even in branches that hide them, so
        // showing them later needs no extra work.
        helper.setText(R.id.id_score1_txt,BusinessUtil.getScore(scoreA1, scoreB1)); // 上半场比分
        helper.setText(R.id.id_score2_txt, BusinessUtil.getScore(scoreA2, scoreB2)); // 下半场比分

        //比赛状态
        int gameStatus = item.getGameStatus();
        // Covers every status of 5 or below, including zero and negative values, and hides the
        // whole score area in favour of the VS image.
        if (gameStatus <= 5) {
            scoreLinear.setBackgroundResource(R.color.transparent);
            scoreLinear.setVisibility(View.GONE);
            score1Txt.setVisibility(View.GONE);
            score2Txt.setVisibility(View.GONE);
            gameImg.setVisibility(View.GONE);
            vsImg.setVisibility(View.VISIBLE);

            gameTxt.setVisibility(View.VISIBLE);
            gameTxt.setText(BusinessUtil.getGameStatusDesc(gameStatus));
            //如果 是客队 应战或拒绝
            if (gameStatus == 1 && SPUtils.get("team_id").equals(teamB.getId())) {
                // Reached only when the status is exactly 1 and the stored team id equals team B's
                // id. The two buttons replace the status text, and their clicks go to the
                // adapter's child-click listener.
                fightTxt.setVisibility(View.VISIBLE);
                refuseTxt.setVisibility(View.VISIBLE);
                gameTxt.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.id_fight_txt);
                helper.addOnClickListener(R.id.id_refuse_txt);
            }
        } else {
            // Only status 10 reaches this branch; any other status above 5 falls to the
            // placeholder branch at the end.
            if (gameStatus == 10) { //比赛结束
                scoreLinear.setVisibility(View.VISIBLE);
                scoreLinear.setBackgroundResource(R.drawable.ic_bg_score);
                helper.setText(R.id.id_score_txt, scoreA + " : " + scoreB);
                vsImg.setVisibility(View.GONE);
                gameTxt.setVisibility(View.GONE);
                // The half-time lines are hidden when the first-half pair equals the second-half
                // pair. For example, A1 "1", B1 "0", A2 "1", B2 "0" hides them, while A2 "2" shows
                // them. The string fields must be non-null for equals.
                if (scoreA1.equals(scoreA2) && scoreB1.equals(scoreB2)) {
                    score1Txt.setVisibility(View.GONE);
                    score2Txt.setVisibility(View.GONE);
                } else {
                    score1Txt.setVisibility(View.VISIBLE);
                    score2Txt.setVisibility(View.VISIBLE);
                }
                gameImg.setVisibility(View.VISIBLE);
                int scoreANum = 0;
                int scoreBNum = 0;
                // An empty score counts as 0, so "" against "2" compares as 0 to 2. Non-empty text
                // that is not an integer makes parseInt throw NumberFormatException.
                if (StringUtils.isEmpty(scoreA)) {
                    scoreANum = 0;
                } else {
                    scoreANum = Integer.parseInt(scoreA);
                }
                if (StringUtils.isEmpty(scoreB)) {
                    scoreBNum = 0;
                } else {
                    scoreBNum = Integer.parseInt(scoreB);
                }
                // When the stored team is team A, a higher A score picks ic_sheng. Otherwise the
                // comparison is mirrored, so any row where the stored team is not A, including a
                // match it did not play, is judged from B's side. For example, 3:1 with team B
                // stored gives ic_fu.
                if (item.getTeamA().getId().equals(SPUtils.get("team_id"))) {
                    if (scoreANum > scoreBNum) {
                        gameImg.setBackgroundResource(R.drawable.ic_sheng);
                    } else if (scoreANum < scoreBNum) {
                        gameImg.setBackgroundResource(R.drawable.ic_fu);
                    } else {
                        gameImg.setBackgroundResource(R.drawable.ic_ping);
                    }
                } else {
                    if (scoreANum < scoreBNum) {
                        gameImg.setBackgroundResource(R.drawable.ic_sheng);
                    } else if (scoreANum > scoreBNum) {
                        gameImg.setBackgroundResource(R.drawable.ic_fu);
                    } else {
                        gameImg.setBackgroundResource(R.drawable.ic_ping);
                    }
                }

            } else {
                // Statuses above 5 other than 10 show the score area with "- : -" and both
                // half-time lines, and hide the VS image and the badge.
                scoreLinear.setVisibility(View.VISIBLE);
                scoreLinear.setBackgroundResource(R.color.transparent);
                helper.setText(R.id.id_score_txt, "- : -");
                score1Txt.setVisibility(View.VISIBLE);
                score2Txt.setVisibility(View.VISIBLE);
                gameTxt.setVisibility(View.VISIBLE);
                gameTxt.setText(BusinessUtil.getGameStatusDesc(gameStatus));
                vsImg.setVisibility(View.GONE);
                gameImg.setVisibility(View.GONE);
            }
        }
    }
}
