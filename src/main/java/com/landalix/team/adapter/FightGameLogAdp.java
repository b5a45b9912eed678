/*
 * Binds one team's match log entry into a list row: both teams' crests and names, the rule icon,
 * start time and address, and a score block. Scores arrive as strings, and if either is empty the
 * row shows a "- : -" placeholder. Otherwise it shows the final score and a win, loss or draw
 * icon, judged from the log's own team rather than from team A. Crest clicks are registered as
 * child clicks, so the screen that owns the adapter handles them through the adapter's child-click
 * listener.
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
import com.landalix.team.bean.GameLogBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class FightGameLogAdp extends BaseQuickAdapter<GameLogBean, BaseViewHolder> {


    public FightGameLogAdp(int layoutResId, List<GameLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameLogBean item) {
        GameBean game=item.getGame();

        // Team A fills the left side. Its icon URL goes through ImageUtil.getRurl before loading,
        // and the default team drawable is passed for both fallback slots.
        TeamBean teamA=            game.getTeamA();
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamA.getIconUrl()),
                R.drawable.ic_default_team_roll,R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.addOnClickListener(R.id.id_team_1_img);
        helper.setText(R.id.id_team_1_name_txt,teamA.getTeamTitle());
        //7v7、11v11、5v5等
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_game_rule_img), game.getTeamType());
        // Begin time is formatted to the minute on a 24-hour clock.
        helper.setText(R.id.id_game_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm",game.getBeginTime()));
        helper.setText(R.id.id_game_address_txt,game.getAddress());


        LinearLayout ll = (LinearLayout)helper.getView(R.id.id_score_linear);
        TextView gameScoreTxt = (TextView) helper.getView(R.id.id_game_score_txt);//- : -
        ImageView gameImg = (ImageView) helper.getView(R.id.id_game_img);//胜负平

        // 比分
        String scoreA =game.getScoreA();
        String scoreB = game.getScoreB();
        TextView score1Txt = (TextView) helper.getView(R.id.id_score1_txt);
        TextView score2Txt = (TextView) helper.getView(R.id.id_score2_txt);
        ImageView imgVs = (ImageView) helper.getView(R.id.id_img_vs);
        // Either score being empty counts as no result yet. Rows are recycled, so each branch sets
        // the visibilities it relies on.
        if (StringUtils.isEmpty(scoreA)||StringUtils.isEmpty(scoreB)) {
            //- : - 和  比赛状态
            ll.setBackgroundResource(R.color.transparent);
            helper.setText(R.id.id_score_txt,"- : -");
            gameImg.setVisibility(View.GONE);
            gameScoreTxt.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            score1Txt.setVisibility(View.GONE);
            score2Txt.setVisibility(View.GONE);
            imgVs.setVisibility(View.GONE);
            ll.setBackgroundResource(R.drawable.ic_bg_score);
            helper.setText(R.id.id_score_txt,scoreA +" : "+ scoreB);
            gameImg.setVisibility(View.VISIBLE);
            gameScoreTxt.setVisibility(View.GONE);

            // Scores are parsed as integers, and a non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            int scoreANum = StringUtils.isEmpty(scoreA) ? 0 : Integer.parseInt(scoreA);
            int scoreBNum = StringUtils.isEmpty(scoreB) ? 0 : Integer.parseInt(scoreB);
            // The result is seen from the log owner's side. If the owner is team A, A's higher
            // score is a win; otherwise the comparison flips. Example: scores "3" and "1" with the
            // owner as team B reach the else branch, where 3 > 1 gives the loss icon.
            if (game.getTeamA().getId().equals(item.getTeam().getId())) {
                if (scoreANum > scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_sheng);
                } else if (scoreANum < scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_fu);
                } else {
                    gameImg.setBackgroundResource(R.drawable.ic_ping);
                }
            }else {
                if (scoreANum < scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_sheng);
                } else if (scoreANum > scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_fu);
                } else {
                    gameImg.setBackgroundResource(R.drawable.ic_ping);
                }
            }
        }
        // Team B fills the right side the same way as team A.
        TeamBean teamB=            game.getTeamB();
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamB.getIconUrl()),
                R.drawable.ic_default_team_roll,R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.addOnClickListener(R.id.id_team_2_img);
        helper.setText(R.id.id_team_2_name_txt,teamB.getTeamTitle());
    }
}
