/*
 * Binds each team invitation to the shared row through ApplyTeamAdp.bind. The row shows the team's
 * icon and title, the operation time, and a status text chosen from confirmStatus.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.RecruitBean;

import java.util.List;

/**
 * 类描述：邀我入队（球员查看邀请自己的球队）
 */
public class ApplyTeam1Adp extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

    public ApplyTeam1Adp(int layoutResId, List<RecruitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        // The status is worked out on each bind, since the screen changes confirmStatus in place.
        int confirmStatus = item.getConfirmStatus();
        // 1 reads as joined and 2 as given up; any other value, 0 included, reads as awaiting a
        // reply.
        String status = confirmStatus == 1 ? "已加入" : confirmStatus == 2 ? "已放弃" : "待回复";
        ApplyTeamAdp.bind(helper, mContext, item.getTeam().getIconUrl(), R.drawable.ic_default_team,
                item.getTeam().getTeamTitle(), item.getOpTime(), status);
    }
}
