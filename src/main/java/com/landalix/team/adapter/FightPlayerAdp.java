/*
 * Binds one match into a match list row: both teams, cup name, rule icon, time, address, and a
 * score area whose layout depends on the integer game status. Statuses up to 5 show a VS image and
 * a status text. Status 10 shows the final score, the stage scores and a result icon. Any other
 * status shows a "- : -" placeholder with stage scores and the status text. The result is judged
 * from the team whose id is stored under "team_id" in SPUtils, and clicks on the detail area and
 * both crests are registered as child clicks.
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

public class FightPlayerAdp extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    public FightPlayerAdp(int layoutResId, List<GameBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {

        // Registered on every bind, so the detail area is clickable whatever the status.
        helper.addOnClickListener(R.id.id_look_detail_linear);
        TeamBean teamA=  item.getTeamA();
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamA.getIconUrl()), R.drawable.ic_default_team_roll,R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.addOnClickListener(R.id.id_team_1_img);
        helper.setText(R.id.id_team_1_name_txt,teamA.getTeamTitle());
        //7v7、11v11、5v5等
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_game_rule_img), item.getTeamType());
        helper.setText(R.id.id_cup_txt, item.getCup().getName());
        helper.setText(R.id.id_game_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm",item.getBeginTime()));
        helper.setText(R.id.id_game_address_txt,item.getAddress());


        LinearLayout ll = (LinearLayout)helper.getView(R.id.id_score_linear);
        TextView gameScoreTxt = (TextView) helper.getView(R.id.id_game_score_txt);
        ImageView gameImg = (ImageView) helper.getView(R.id.id_game_img);//胜负平
        TextView fightTxt = (TextView) helper.getView(R.id.id_fight_txt);//切磋
        TextView refuseTxt = (TextView) helper.getView(R.id.id_refuse_txt);//拒绝
        TextView score1Txt = (TextView) helper.getView(R.id.id_score1_txt);//阶段1比分
        TextView score2Txt = (TextView) helper.getView(R.id.id_score2_txt);//阶段2比分
        ImageView imgVs = (ImageView) helper.getView(R.id.id_img_vs);


        TeamBean teamB=            item.getTeamB();
        ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(teamB.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll,  (ImageView) helper.getView(R.id.id_team_2_img));
        helper.addOnClickListener(R.id.id_team_2_img);
        helper.setText(R.id.id_team_2_name_txt,teamB.getTeamTitle());

        // 比分
        String scoreA = item.getScoreA();
        String scoreB = item.getScoreB();
        String scoreA1 =item.getScoreA1();
        String scoreB1 = item.getScoreB1();
        String scoreA2 = item.getScoreA2();
        String scoreB2 =item.getScoreB2();

        // Both stage texts are filled from BusinessUtil.getScore on every bind, even when the
        // chosen branch then hides them.
        helper.setText(R.id.id_score1_txt,BusinessUtil.getScore(scoreA1,scoreB1));
        helper.setText(R.id.id_score2_txt,BusinessUtil.getScore(scoreA2,scoreB2));
        int game_status =item.getGameStatus();
        // Status 5 or lower hides the whole score block. The status description and the VS image
        // take its place.
        if (game_status <= 5) {
            ll.setBackgroundResource(R.color.transparent);
            ll.setVisibility(View.GONE);
            score1Txt.setVisibility(View.GONE);
            score2Txt.setVisibility(View.GONE);
            gameImg.setVisibility(View.GONE);
            imgVs.setVisibility(View.VISIBLE);
            gameScoreTxt.setVisibility(View.VISIBLE);
            gameScoreTxt.setText(BusinessUtil.getGameStatusDesc(game_status));

        } else if(game_status ==10) {
            ll.setVisibility(View.VISIBLE);
            ll.setBackgroundResource(R.drawable.ic_bg_score);
            helper.setText(R.id.id_score_txt,scoreA +" : "+ scoreB);
            imgVs.setVisibility(View.GONE);
            gameScoreTxt.setVisibility(View.GONE);
            //阶段比分
            if(scoreA1.equals(scoreA2)&&scoreB1.equals(scoreB2)){
                score1Txt.setVisibility(View.GONE);
                score2Txt.setVisibility(View.GONE);
            }else{
                score1Txt.setVisibility(View.VISIBLE);
                score2Txt.setVisibility(View.VISIBLE);

            }
            gameImg.setVisibility(View.VISIBLE);

            // An empty final score counts as 0, so "" against "2" gives a result instead of a
            // parse error. A non-numeric score still throws NumberFormatException.
            int scoreANum = StringUtils.isEmpty(scoreA) ? 0 : Integer.parseInt(scoreA);
            int scoreBNum = StringUtils.isEmpty(scoreB) ? 0 : Integer.parseInt(scoreB);
            // When team A's id equals the stored team_id value, the result is seen from team A. In
            // any other case it is seen from team B. Example: 1 : 2 seen from team B goes to the
            // else branch, where 1 < 2 gives the win icon.
            if (item.getTeamA().getId().equals(SPUtils.get("team_id"))) {
                if (scoreANum > scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_sheng);
                } else if (scoreANum < scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_fu);
                } else {
                    gameImg.setBackgroundResource(R.drawable.ic_ping);
                }
            }else{
                if (scoreANum < scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_sheng);
                } else if (scoreANum > scoreBNum) {
                    gameImg.setBackgroundResource(R.drawable.ic_fu);
                } else {
                    gameImg.setBackgroundResource(R.drawable.ic_ping);
                }
            }

        }else {
            //- : - 和  比赛状态
            ll.setVisibility(View.VISIBLE);
            // Statuses 6 to 9 and above 10 keep the score block visible with a transparent
            // background and the placeholder, and also show the stage texts and the status
            // description.
            ll.setBackgroundResource(R.color.transparent);
            helper.setText(R.id.id_score_txt,"- : -");
            score1Txt.setVisibility(View.VISIBLE);
            score2Txt.setVisibility(View.VISIBLE);
            gameScoreTxt.setVisibility(View.VISIBLE);
            gameScoreTxt.setText(BusinessUtil.getGameStatusDesc(game_status));
            imgVs.setVisibility(View.GONE);
            gameImg.setVisibility(View.GONE);
        }

    }
}
