/*
 * Binds recruitment posts to rows with the team crest, rule icon, full title and content, time and
 * comment count. Unlike FindPlayerAdp, no text is shortened, and the status label appears only
 * when isPublic is 2.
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

public class LeastNewsAdp1 extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
    public LeastNewsAdp1(int layoutResId, List<RecruitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        if(item !=null){
            ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getTeam().getIconUrl()),
                    R.drawable.ic_default_team,R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_img));
            ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img),item.getTeam().getTeamType()); //7v7、11v11、5v5等
            helper.setText(R.id.id_find_title_txt,item.getTitle());
            helper.setText(R.id.id_find_content_txt,item.getContent());
            helper.setText(R.id.id_find_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm",   item.getOpTime()));
            // The empty-string prefix keeps the count from being read as a string resource id.
            helper.setText(R.id.id_find_comment_num,""+item.getComments());
            int isPublic = item.getIsPublic();
            // 招人
            if(isPublic ==2){
                helper.setVisible(R.id.id_team_desc_txt,true);
                int confirmStatus = item.getConfirmStatus();
                if(confirmStatus==1){
                    helper.setText(R.id.id_team_desc_txt,"已入队");
                }else{
                    helper.setText(R.id.id_team_desc_txt,"待回复");
                }
            }
            else{ //招募
                // Any other isPublic value hides the label, so a recycled row does not keep an
                // earlier status.
                helper.setVisible(R.id.id_team_desc_txt,false);
            }

        }

    }
}
