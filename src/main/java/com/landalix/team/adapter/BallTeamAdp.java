/*
 * Shows one row per team with its round logo and title, plus a format badge. The badge image is
 * always set from the team's own type, but the badge is visible only when the list covers all
 * formats.
 */
package com.landalix.team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;

import java.util.List;

/**
 * 类描述：球队列表（队徽、名称）；type 为赛制，0（全部）时显示每队的赛制标记
 */
public class BallTeamAdp extends BaseQuickAdapter<TeamBean, BaseViewHolder> {
    /**
     * The format the list was built for. 0 means the list is not limited to one format.
     */
    private int type;

    public BallTeamAdp(int layoutResId, List<TeamBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_team,
                R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_img));
        helper.setText(R.id.id_team_name_txt, item.getTeamTitle());
        // Shown first, so that setImg can still hide the badge of an unknown team type.
        helper.setVisible(R.id.id_rule_img, type == 0);
        // This runs on every bind, even when the badge is hidden. A recycled row therefore always
        // carries its own team's badge and never the previous team's.
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img), item.getTeamType());
    }
}
