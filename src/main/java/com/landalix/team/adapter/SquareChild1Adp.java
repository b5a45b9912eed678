/*
 * Binds challenge rows from GameBean: team A's logo, name and type badge, the cup name, the start
 * time and the address. It then decides whether the logged-in user may accept the challenge. That
 * decision compares values stored through SPUtils (player_id, team_type, team_id) with team A,
 * team B, the game status and the start time. If every condition holds, the accept button is shown
 * and its clicks go to the adapter's child-click listener. Otherwise team B's title takes its
 * place, and status 2 swaps in the second status layout.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 类描述：邀战
 */
public class SquareChild1Adp extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    private int type;
    private int pos;

    public SquareChild1Adp(int layoutResId, List<GameBean> data, int type, int pos) {
        super(layoutResId, data);
        this.type = type;
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameBean item) {
        if (item != null) {
            //记录跳转
            holder.addOnClickListener(R.id.id_fight_detail_linear);
            //主队
            TeamBean fightAModel = item.getTeamA();
            //头像
            holder.addOnClickListener(R.id.id_fight_a_img);
            ImageView id_fight_a_img = (ImageView) holder.getView(R.id.id_fight_a_img);
            ImageUtils.showCircleImg(mContext, ImageUtil.getRurl(fightAModel.getIconUrl()), R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, id_fight_a_img);

            holder.setText(R.id.id_fight_a_name, fightAModel.getTeamTitle());

            //区别球队图片
            ImageView id_rule_img = (ImageView) holder.getView(R.id.id_rule_img);
            ImageUtil.setImg(id_rule_img, item.getTeamType());

            // getCup is used without a check, so every game must carry a cup.
            holder.setText(R.id.id_cup_txt, item.getCup().getName());
            holder.setText(R.id.id_fight_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getBeginTime()));
            //地点
            holder.setText(R.id.id_fight_address_txt, item.getAddress());

            //客队
            TeamBean fightBModel = item.getTeamB();
            ImageView id_fight_b_img = (ImageView) holder.getView(R.id.id_fight_b_img);
            // Both texts are hidden and team B's image is reset to the placeholder first, so a
            // recycled row never keeps the previous game's state. Exactly one of the two texts is
            // turned back on by the branch below.
            holder.setVisible(R.id.id_no_fight_txt, false);
            holder.setVisible(R.id.id_fight_txt, false);
            id_fight_b_img.setBackgroundResource(R.drawable.ic_fight_person);
            //当前球员球队类型不同， 不支持应战功能
            // 规则
            // 1. 是球员
            // 2. 当前时间小于应战时间
            // 3. 还没有应战
            // 4. 我的球队类型相同，并且应战的球队不是我得球队
            if (SPUtils.getInteger("player_id") == 1 &&
                    (TimeUtils.getDataTime("yyyy-MM-dd HH:mm:ss", item.getBeginTime()).compareTo(TimeUtils.getTime("yyyy-MM-dd HH:mm:ss", new Date())) > 0)
                    && item.getGameStatus() == 1
                    && StringUtils.isEmpty(fightBModel.getId())
                    && !StringUtils.isEmpty(fightAModel.getId()) &&
                    SPUtils.getInteger("team_type") == fightAModel.getTeamType() &&
                    !SPUtils.get("team_id").equals(fightAModel.getId())) {
                holder.setVisible(R.id.id_fight_txt, true);
                holder.addOnClickListener(R.id.id_fight_txt);
                holder.setVisible(R.id.id_fight_type_linear, true);
                holder.setVisible(R.id.id_fight_type_linear2, false);
            } else {
                // Outside the accept case, status 2 shows the second status layout and every other
                // status keeps the first one.
                if (item.getGameStatus() == 2) {
                    holder.setVisible(R.id.id_fight_type_linear, false);
                    holder.setVisible(R.id.id_fight_type_linear2, true);
                } else {
                    holder.setVisible(R.id.id_fight_type_linear, true);
                    holder.setVisible(R.id.id_fight_type_linear2, false);
                }
                holder.setVisible(R.id.id_no_fight_txt, true);
                // Team B's title fills the place of the accept button.
                holder.setText(R.id.id_no_fight_txt, fightBModel.getTeamTitle());
            }
        }
    }
}
