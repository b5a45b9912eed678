/*
 * Binds recruitment posts to rows in two forms chosen by isPublic. Value 1 is a team's public
 * post, shown with a shortened title and content and the team crest. Any other value is a post
 * about a player, shown with the player's name, photo and a confirm status label. A null item sets
 * nothing, so the recycled row keeps its previous content.
 */
package com.landalix.team.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class FindPlayerAdp extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
    public FindPlayerAdp(int layoutResId, List<RecruitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        if(item !=null){
            ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img),item.getTeam().getTeamType()); //7v7、11v11、5v5等
            helper.setText(R.id.id_find_time_txt,TimeUtils.getDataTime("yyyy-MM-dd HH:mm",   item.getOpTime()));
            // The empty-string prefix passes text, so BaseViewHolder shows the count instead of
            // reading it as a string resource id.
            helper.setText(R.id.id_find_comment_num,""+item.getComments());
            // isPublic  招募
            if (item.getIsPublic()==1){
                if(!TextUtils.isEmpty(item.getTitle())){
                    // A title longer than 12 characters keeps its first 12 plus "...", so a
                    // 20-character title shows 15 characters in all. A title of exactly 12 is left
                    // whole. Content follows the same rule with a limit of 15.
                    String title = item.getTitle().length() > 12 ? item.getTitle().substring(0, 12) + "..." : item.getTitle();
                    helper.setText(R.id.id_find_title_txt, title);
                }else {
                    helper.setText(R.id.id_find_title_txt,"");
                }
                if(!TextUtils.isEmpty(item.getContent())){
                    String content = item.getContent().length() > 15 ? item.getContent().substring(0, 15) + "..." : item.getContent();
                    helper.setText(R.id.id_find_content_txt, content);
                }else{
                    helper.setText(R.id.id_find_content_txt,"");
                }

                //圆形
                ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getTeam().getIconUrl()),
                        R.drawable.ic_default_team,R.drawable.ic_default_team, (ImageView) helper.getView(R.id.id_team_img));
                // The status label belongs to player posts only, so it is hidden here.
                helper.setVisible(R.id.id_team_desc_txt,false);
            }else{
                // 招人
                helper.setText(R.id.id_find_title_txt,item.getTitle());
                helper.setText(R.id.id_find_content_txt,"球员姓名："+item.getPlayer().getName());
                //圆形
                ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head,R.drawable.ic_default_head, (ImageView) helper.getView(R.id.id_team_img));
                helper.setVisible(R.id.id_team_desc_txt,true);
                // Status 1 reads as joined, 2 as declined, and any other value as awaiting reply.
                int confirmStatus = item.getConfirmStatus();
                if(confirmStatus==1){
                    helper.setText(R.id.id_team_desc_txt,"已入队");
                }else if(confirmStatus==2){
                    helper.setText(R.id.id_team_desc_txt,"已拒绝");
                }else{
                    helper.setText(R.id.id_team_desc_txt,"待回复");
                }
            }

        }

    }
}
