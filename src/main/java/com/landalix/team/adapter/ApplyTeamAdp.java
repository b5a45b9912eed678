/*
 * Lists join applications with the applicant's picture and name, the application time, and a
 * status text derived from the audit and confirm statuses. The static bind fills the row layout
 * that the invitation adapters also use.
 */
package com.landalix.team.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.ApplyTankBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 类描述：入队申请（队长查看申请加入本队的球员）
 */
public class ApplyTeamAdp extends BaseQuickAdapter<ApplyTankBean, BaseViewHolder> {

    public ApplyTeamAdp(int layoutResId, List<ApplyTankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyTankBean item) {
        PlayerBean player = item.getApply().getPlayer();
        // Both statuses are turned into strings by appending an empty string before BusinessUtil
        // maps them to display text.
        bind(helper, mContext, player.getIconUrl(), R.drawable.ic_default_head, player.getName(), item.getCreateTime(),
                BusinessUtil.getDescByStatus(item.getAuditStatus() + "", item.getConfirmStatus() + ""));
    }

    /**
     * Fills one item_apply_team row; shared by the four application/invitation lists.
     */
    static void bind(BaseViewHolder helper, Context context, String iconUrl, int defImg, String name, String time, String status) {
        // The icon URL passes through ImageUtil.getRurl first. The default image serves as both
        // the placeholder and the failure image.
        ImageUtils.setClrcleTwoImageByUrl(context, ImageUtil.getRurl(iconUrl), defImg, defImg, (ImageView) helper.getView(R.id.id_look_player_info_img));
        helper.setText(R.id.id_apply_name_txt, name);
        // The time is reformatted by TimeUtils to year-month-day hour:minute.
        helper.setText(R.id.id_apply_title_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", time));
        helper.setText(R.id.id_apply_status_txt, status);
    }
}
