/*
 * Lists the players a team has invited. It fills the shared row with the player's picture and
 * name, the operation time, and the text BusinessUtil gives for confirmStatus.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.utils.BusinessUtil;

import java.util.List;

/**
 * 类描述：我的邀请（队长查看本队邀请的球员）
 */
public class ApplyTeamAdp2 extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

    public ApplyTeamAdp2(int layoutResId, List<RecruitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        // Unlike ApplyTeam1Adp, the status text here comes from BusinessUtil rather than a local
        // mapping.
        ApplyTeamAdp.bind(helper, mContext, item.getPlayer().getIconUrl(), R.drawable.ic_default_head,
                item.getPlayer().getName(), item.getOpTime(), BusinessUtil.getRecruitDescByStatus(item.getConfirmStatus()));
    }
}
