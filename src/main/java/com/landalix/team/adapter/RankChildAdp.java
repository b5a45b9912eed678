/*
 * Fills each row of a team ranking list from a TeamBean. The rank number comes from the row's
 * adapter position. The row also shows logo, name, type badge, member count, region and a win
 * percentage, plus one score column whose source depends on the type field. Every bind shows the
 * team view and hides the player view of the same layout. setType can change the column later, but
 * rows only pick up the new value when they are bound again.
 */
package com.landalix.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

/**
 * 类描述：球队排行
 */
public class RankChildAdp extends BaseQuickAdapter<TeamBean, BaseViewHolder> {
    /**
     * Chooses the last column: 0 shows the like count, 1 shows getValue, and any other value shows
     * getPoint.
     */
    private int type;

    /**
     * Only stores the value, so rows already on screen keep their old column until the list is
     * rebound, for example after notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public RankChildAdp(int layoutResId, List<TeamBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamBean item) {
        holder.setVisible(R.id.id_rank_team_view,true);
        holder.setVisible(R.id.id_rank_player_view,false);
        // The rank shown is the position plus one, so the first row shows "1" and the data must
        // already be in rank order.
        int pos = holder.getPosition();
        ImageView id_rank_pai_img = (ImageView) holder.getView(R.id.id_rank_pai_img);
        TextView id_rank_pai_txt = (TextView) holder.getView(R.id.id_rank_pai_txt);
        // The image rank is hidden and the text rank shown on every bind, which also resets a
        // recycled row.
        id_rank_pai_img.setVisibility(View.GONE);
        id_rank_pai_txt.setVisibility(View.VISIBLE);
        id_rank_pai_txt.setText((pos + 1) + "");
        //头像
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, (ImageView) holder.getView(R.id.id_team_img));
        // Logo taps go to the child-click listener that the caller registers on the adapter.
        holder.addOnClickListener(R.id.id_team_img);
        //球队名称
        holder.setText(R.id.id_rank_typ_1_txt, item.getTeamTitle());
        //所属球队图片
        ImageView id_rule_img = (ImageView) holder.getView(R.id.id_rule_img);
        ImageUtil.setImg1(id_rule_img, item.getTeamType());
        //队员个数
        holder.setText(R.id.id_rank_place_txt, item.getTotal());
        //地区
        holder.setText(R.id.id_rank_address_txt, item.getRegion());
        // 胜率
        float win = item.getWin();
        // Wins, losses and evens are added as floats. For example, 3 wins, 1 lost and 0 even give
        // a total of 4, so the rate is 3/4*100 = 75, formatted by retain2Point before the percent
        // sign.
        float total = win + item.getLost() + item.getEven();
        // A team with no recorded games shows 0% instead of dividing by zero, which for floats
        // would produce NaN.
        if (total <= 0) {
            holder.setText(R.id.id_rank_sl_txt, "0%");
        } else {
            holder.setText(R.id.id_rank_sl_txt, StringUtils.retain2Point((win / total) * 100) + "%");
        }
        //点赞数 类型：0，点赞数 1 团队得分 2积分
        if (type == 0) {
            // The like count is a number, so it is turned into a string first, while getValue and
            // getPoint go to setText directly.
            holder.setText(R.id.id_rank_xx_txt, item.getLikeNum() + "");
        } else if (type == 1) {
            holder.setText(R.id.id_rank_xx_txt, item.getValue());
        } else {
            holder.setText(R.id.id_rank_xx_txt, item.getPoint());
        }
    }
}
