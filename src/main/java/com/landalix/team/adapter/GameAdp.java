/*
 * Binds matches to striped rows showing both teams, the rule icon, cup name, begin time and place.
 * The pos value given at construction sets the mode for every row. A pos of 0 shows a PK image and
 * hides the score; any other value shows the scores as "A : B".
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

public class GameAdp extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    /**
     * Mode flag, read only in convert and compared only with 0.
     */
    private int pos;
    public GameAdp(int layoutResId, List<GameBean> data,int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        helper.setVisible(R.id.id_score_linear,false);
        // Even positions get color_203b66 and odd ones color_49699c, so rows 0, 1 and 2 alternate
        // first, second, first.
        if (helper.getPosition() % 2 == 0) {
            helper.setBackgroundRes(R.id.id_root_linear, R.color.color_203b66);
        } else {
            helper.setBackgroundRes(R.id.id_root_linear, R.color.color_49699c);
        }

        TeamBean teamA=            item.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamA.getIconUrl()),
                R.drawable.ic_default_team,R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_1_img));
        //球队名
        helper.setText(R.id.id_team_1_name,teamA.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_1_img);

        TeamBean teamB=            item.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(teamB.getIconUrl()),
                R.drawable.ic_default_team,R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name,teamB.getTeamTitle());
        helper.addOnClickListener(R.id.id_team_2_img);

        //7v7、11v11、5v5等
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img),item.getTeamType());
        //比赛
        helper.setText(R.id.id_cup_txt,item.getCup().getName());
        //比赛时间
        helper.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm",item.getBeginTime()));
         //地点
        helper.setText(R.id.id_team_place_txt,item.getAddress());

        // Rows are recycled, so both branches set the PK image and score block visibility
        // explicitly.
        if(pos == 0){
            helper.setVisible(R.id.id_pk_img,true);
            helper.setVisible(R.id.id_score_linear,false);
        }else{
            helper.setVisible(R.id.id_pk_img,false);
            helper.setVisible(R.id.id_score_linear,true);
            helper.setText(R.id.id_score_txt,item.getScoreA() +" : "+ item.getScoreB() );
        }
    }
}
