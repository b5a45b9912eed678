/*
 * Binds team recruitment rows from RecruitBean: the team's logo and type badge, the title, the
 * content, the op time and the comment count. The team description view is hidden on every bind.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 类描述：球队招聘
 */
public class SquareChild3Adp extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
    private int type;
    private int pos;

    public SquareChild3Adp(int layoutResId, List<RecruitBean> data, int type, int pos) {
        super(layoutResId, data);
        this.type = type;
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecruitBean item) {
        if (item != null) {
            // getTeam is read here and again for the badge without a check, so each recruit must
            // carry a team.
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getTeam().getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, (ImageView) holder.getView(R.id.id_team_img));
            ImageView id_rule_img = (ImageView) holder.getView(R.id.id_rule_img);
            ImageUtil.setImg(id_rule_img, item.getTeam().getTeamType());

            holder.setText(R.id.id_find_title_txt, item.getTitle());
            holder.setText(R.id.id_find_content_txt, item.getContent());
            holder.setText(R.id.id_find_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", item.getOpTime()));
            // Hiding the view on every bind also keeps it hidden on recycled rows.
            holder.setVisible(R.id.id_team_desc_txt, false);
            holder.setText(R.id.id_find_comment_num, item.getComments()+"");
        }
    }
}
