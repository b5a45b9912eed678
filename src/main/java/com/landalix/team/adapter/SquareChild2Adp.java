/*
 * Binds player application rows from ApplyBean. Each row shows the player's avatar and dream-type
 * badge, a shortened title and content, and the apply time. It also shows a team line or an
 * expired label, plus the comment count. Tapping the avatar opens BallPlayerDetailAty with the
 * player. The team line's default text colors are captured once and reused to undo the expired
 * color on recycled rows.
 */
package com.landalix.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.res.ColorStateList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.view.activity.BallPlayerDetailAty;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 类描述：球员列表
 */
public class SquareChild2Adp extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {
    private int type;
    private int pos;
    private Context context;
    /**
     * The layout's default colors for the team line, captured on the first bind before any row
     * recolors it; null until then.
     */
    private ColorStateList teamDescColors;

    public SquareChild2Adp(int layoutResId, List<ApplyBean> data, int type, int pos, Context context) {
        super(layoutResId, data);
        this.type = type;
        this.pos = pos;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyBean item) {
        if (item != null) {
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getPlayer().getIconUrl()), R.drawable.ic_default_head, R.drawable.ic_default_head, (ImageView) holder.getView(R.id.id_team_img));
            ImageView id_rule_img = (ImageView) holder.getView(R.id.id_rule_img);
            ImageUtil.setImg(id_rule_img, item.getDreamType());
            // Titles longer than 12 characters are cut to 12 and "..." is added, so a 20-character
            // title shows its first 12 characters and then the dots. A null or empty title gives
            // empty text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.setText(R.id.id_find_title_txt, item.getTitle().length() > 12 ? (item.getTitle().substring(0, 12) + "...") : item.getTitle());
            } else {
                holder.setText(R.id.id_find_title_txt, "");
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                // Content follows the same rule with a limit of 15 characters.
                holder.setText(R.id.id_find_content_txt, item.getContent().length() > 15 ? (item.getContent().substring(0, 15) + "...") : item.getContent());
            } else {
                holder.setText(R.id.id_find_content_txt, "");
            }
            holder.setText(R.id.id_find_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getApplyTime()));

            TextView teamDescTxt = holder.getView(R.id.id_team_desc_txt);
            // The colors are read before this bind changes them, so the saved value is the
            // layout's default.
            if (teamDescColors == null) {
                teamDescColors = teamDescTxt.getTextColors();
            }
            // isOpen 1 shows the team title, or "暂无球队" if the player has no team, in the saved
            // default color. Any other value shows "已过期" in color_main.
            if (item.getIsOpen() == 1) {
                holder.setText(R.id.id_team_desc_txt, item.getPlayer().getTeam() == null ? "暂无球队" : item.getPlayer().getTeam().getTeamTitle());
                teamDescTxt.setTextColor(teamDescColors);
            } else {
                holder.setText(R.id.id_team_desc_txt, "已过期");
                holder.setTextColor(R.id.id_team_desc_txt, context.getResources().getColor(R.color.color_main));
            }
            holder.setText(R.id.id_find_comment_num, item.getComments() + "");
            // A new listener is set on each bind so it captures the current item. It starts the
            // activity with the constructor's context and passes key_type "1".
            holder.setOnClickListener(R.id.id_team_img, v -> {
                PlayerBean playerBean = item.getPlayer();
                Intent intent = new Intent(context, BallPlayerDetailAty.class);
                intent.putExtra("key_model", playerBean);
                intent.putExtra("key_type", "1");
                context.startActivity(intent);
            });
        }
    }
}
