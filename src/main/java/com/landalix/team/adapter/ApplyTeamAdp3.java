/*
 * Binds each of the player's own join requests to a row by handing the team logo, team title,
 * request time and a status text to ApplyTeamAdp.bind, which does all the view work.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyTankBean;
import com.landalix.team.utils.BusinessUtil;

import java.util.List;

/**
 * 类描述：我的申请（球员查看自己申请加入的球队）
 */
public class ApplyTeamAdp3 extends BaseQuickAdapter<ApplyTankBean, BaseViewHolder> {

    public ApplyTeamAdp3(int layoutResId, List<ApplyTankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyTankBean item) {
        // The two int statuses get + "" because BusinessUtil.getDescByStatus takes strings.
        // getTeam creates an empty TeamBean when none was sent, so these chained calls never meet
        // a null team.
        ApplyTeamAdp.bind(helper, mContext, item.getTeam().getIconUrl(), R.drawable.ic_default_team, item.getTeam().getTeamTitle(),
                item.getCreateTime(), BusinessUtil.getDescByStatus(item.getAuditStatus() + "", item.getConfirmStatus() + ""));
    }
}
