/*
 * Binds a mixed news feed in a RecyclerView with several item types. The constructor maps each
 * LeastNewsTypes value to a layout, and convert picks a per-type binder from the holder's view
 * type. Each binder casts the item to its concrete bean and fills a layout that several types
 * share. Shared layouts are why binders explicitly show or hide parts such as the duration text,
 * the PK image and the score row. Game rows also attach listeners to both team images; these hand
 * the tapped TeamBean to the optional TeamClickListener. Photo and video rows mark the like icon
 * by checking the liked IDs for the stored user id.
 */
package com.landalix.team.view.leastnews2;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageBean2;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.PhotoBean;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.TimeUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

public class LeastNewsAdapter extends BaseMultiItemQuickAdapter<ILeastNewsEntity, BaseViewHolder> {
    /**
     * Optional; when null, taps on team images in game rows do nothing.
     */
    private TeamClickListener teamClickListener;

    public void setTeamClickListener(TeamClickListener teamClickListener) {
        this.teamClickListener = teamClickListener;
    }

    /**
     * The given list becomes the adapter's data, and each item's type picks both its layout and
     * its binder.
     */
    public LeastNewsAdapter(List<ILeastNewsEntity> list) {
        super(list);
        // Several types share one layout: photo/video, the two game types and the three message
        // types. Their binders differ only in what they fill or show.
        addItemType(LeastNewsTypes.NEWS_TYPE_RECRUIT, R.layout.item_find_team);
        addItemType(LeastNewsTypes.NEWS_TYPE_PHOTO, R.layout.item_pic_video2);
        addItemType(LeastNewsTypes.NEWS_TYPE_VIDEO, R.layout.item_pic_video2);
        addItemType(LeastNewsTypes.NEWS_TYPE_GAME5, R.layout.item_game);
        addItemType(LeastNewsTypes.NEWS_TYPE_GAME10, R.layout.item_game);
        addItemType(LeastNewsTypes.NEWS_TYPE_MESSAGE1, R.layout.item_sign_letter);
        addItemType(LeastNewsTypes.NEWS_TYPE_MESSAGE2, R.layout.item_sign_letter);
        addItemType(LeastNewsTypes.NEWS_TYPE_TANK, R.layout.item_sign_letter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ILeastNewsEntity item) {
        // Each cast relies on the item's type matching its bean class; a mismatch throws
        // ClassCastException. A type with no case here is left unbound.
        switch (helper.getItemViewType()) {
            case LeastNewsTypes.NEWS_TYPE_RECRUIT:
                convertRecruit(helper, (RecruitBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_PHOTO:
                convertPhoto(helper, (VideoPicBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_VIDEO:
                convertVideo(helper, (VideoPicBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_GAME5:
                convertGame5(helper, (GameBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_GAME10:
                convertGame10(helper, (GameBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_MESSAGE1:
                convertMessage1(helper, (MessageBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_MESSAGE2:
                convertMessage2(helper, (MessageBean) item);
                break;
            case LeastNewsTypes.NEWS_TYPE_TANK:
                convertTankMessage(helper, (MessageTankBean2) item);
                break;
        }
    }

    private void convertRecruit(BaseViewHolder helper, RecruitBean bean) {
        // The same default team drawable is passed for both fallback image slots; the URL is first
        // passed through ImageUtil.getRurl.
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(bean.getTeam().getIconUrl()), R.drawable.ic_default_team,
                R.drawable.ic_default_team, ((ImageView) helper.getView(R.id.id_team_img)));
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img), bean.getTeam().getTeamType());
        helper.setText(R.id.id_find_title_txt, bean.getTitle());
        helper.setText(R.id.id_find_content_txt, bean.getContent());
        // The numeric opTime is turned into a string with + "" before TimeUtils formats it.
        helper.setText(R.id.id_find_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getOpTime() + ""));
        helper.setText(R.id.id_find_comment_num, bean.getComments() + "");
        // Only isPublic 2 shows the status label: "已入队" when confirmStatus is 1, otherwise "待回复".
        // Both branches set visibility, so a recycled view never keeps an earlier row's label.
        if (bean.getIsPublic() == 2) {
            helper.setVisible(R.id.id_team_desc_txt, true);
            if (bean.getConfirmStatus() == 1)
                helper.setText(R.id.id_team_desc_txt, "已入队");
            else
                helper.setText(R.id.id_team_desc_txt, "待回复");
        } else
            helper.setVisible(R.id.id_team_desc_txt, false);
    }

    private void convertPhoto(BaseViewHolder helper, VideoPicBean bean) {
        // A photo item with no pictures gets an empty URL; otherwise the first entry, cast to
        // PhotoBean, supplies it.
        String url = bean.getPicsList().isEmpty() ? "" : ((PhotoBean) bean.getPicsList().get(0)).getUrl();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(url), R.color.transparent,
                R.color.transparent, (ImageView) helper.getView(R.id.id_pic_video_head_img));
        helper.setText(R.id.id_pic_title_txt, bean.getTitle());
        helper.setText(R.id.id_pic_look_txt, bean.getViewTimes() + "");
        helper.setText(R.id.publish_time, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getCreateTime() + ""));
        // Photo rows hide the duration text that video rows show in the same layout.
        helper.setVisible(R.id.id_time_txt, false);
        // The like count is the size of the parsed likes list, e.g. three IDs show "3".
        List<String> allList = ImageUtil.returnLikeNum(bean.getLikes());
        helper.setText(R.id.id_pic_zan_txt, allList.size() + "");
        ImageView backImg = (ImageView) helper.getView(R.id.id_zan_img);
        // The selection is reset before the check so a recycled view does not keep the previous
        // row's liked state.
        backImg.setSelected(false);
        if (!allList.isEmpty() && allList.contains(SPUtils.get("user_id")))
            backImg.setSelected(true);
    }

    private void convertVideo(BaseViewHolder helper, VideoPicBean bean) {
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(bean.getScreenshot()),
                R.color.transparent, R.color.transparent,
                (ImageView) helper.getView(R.id.id_pic_video_head_img));
        helper.setText(R.id.id_pic_title_txt, bean.getTitle());
        helper.setText(R.id.id_pic_look_txt, bean.getViewTimes() + "");
        List<String> allList = ImageUtil.returnLikeNum(bean.getLikes());
        helper.setText(R.id.id_pic_zan_txt, allList.size() + "");
        helper.setText(R.id.publish_time, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getCreateTime() + ""));
        // Shows the video marker and the duration, formatted by TimeUtil.secToTime from
        // getDuration.
        helper.setVisible(R.id.id_video_type_img, true);
        helper.setVisible(R.id.id_time_txt, true);
        helper.setText(R.id.id_time_txt, TimeUtil.secToTime(bean.getDuration()));
        ImageView backImg = (ImageView) helper.getView(R.id.id_zan_img);
        backImg.setSelected(false);
        if (!allList.isEmpty() && allList.contains(SPUtils.get("user_id")))
            backImg.setSelected(true);
    }

    /**
     * Game5 rows show the PK image and keep the score row hidden.
     */
    private void convertGame5(BaseViewHolder helper, GameBean bean) {
        helper.setVisible(R.id.id_score_linear, false);
        helper.setText(R.id.id_cup_txt, bean.getCup().getName());
        TeamBean mTeamA = bean.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(mTeamA.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name, mTeamA.getTeamTitle());
        // The listener is replaced on every bind and captures this row's team A, so a recycled
        // view reports its current row's team.
        helper.getView(R.id.id_team_1_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != teamClickListener) {
                    teamClickListener.onClickTeam(mTeamA);
                }
            }
        });
        TeamBean mTeamB = bean.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(mTeamB.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name, mTeamB.getTeamTitle());
        // Same as team A, but it hands team B to the listener.
        helper.getView(R.id.id_team_2_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != teamClickListener) {
                    teamClickListener.onClickTeam(mTeamB);
                }
            }
        });
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img), bean.getTeamType());
        helper.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getBeginTime() + ""));
        helper.setText(R.id.id_cup_txt, bean.getCup().getName());
        helper.setText(R.id.id_team_place_txt, bean.getAddress());
        helper.setVisible(R.id.id_pk_img, true);
        helper.setVisible(R.id.id_score_linear, false);
    }

    /**
     * Same binding as convertGame5, except that the PK image is hidden and the score row is shown.
     */
    private void convertGame10(BaseViewHolder helper, GameBean bean) {
        helper.setVisible(R.id.id_score_linear, false);
        helper.setText(R.id.id_cup_txt, bean.getCup().getName());
        TeamBean mTeamA = bean.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(mTeamA.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_1_img));
        helper.setText(R.id.id_team_1_name, mTeamA.getTeamTitle());
        helper.getView(R.id.id_team_1_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != teamClickListener) {
                    teamClickListener.onClickTeam(mTeamA);
                }
            }
        });
        TeamBean mTeamB = bean.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(mContext, ImageUtil.getRurl(mTeamB.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, (ImageView) helper.getView(R.id.id_team_2_img));
        helper.setText(R.id.id_team_2_name, mTeamB.getTeamTitle());
        helper.getView(R.id.id_team_2_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != teamClickListener) {
                    teamClickListener.onClickTeam(mTeamB);
                }
            }
        });
        ImageUtil.setImg((ImageView) helper.getView(R.id.id_rule_img), bean.getTeamType());
        helper.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getBeginTime() + ""));
        helper.setText(R.id.id_cup_txt, bean.getCup().getName());
        helper.setText(R.id.id_team_place_txt, bean.getAddress());
        helper.setVisible(R.id.id_pk_img, false);
        helper.setVisible(R.id.id_score_linear, true);
        // The score is shown as "A : B", e.g. scores 3 and 1 give "3 : 1".
        helper.setText(R.id.id_score_txt, bean.getScoreA() + " : " + bean.getScoreB());
    }

    /**
     * Formats opTime and sets the message icon as the image background.
     */
    private void convertMessage1(BaseViewHolder helper,MessageBean bean) {
        helper.setText(R.id.id_news_title_txt, bean.getTitle());
        helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getOpTime() + ""));
        helper.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        helper.setText(R.id.id_news_content_txt, bean.getContent());
    }

    /**
     * Formats beginTime instead of opTime and leaves the image background as it is.
     */
    private void convertMessage2(BaseViewHolder helper,MessageBean bean) {
        helper.setText(R.id.id_news_title_txt, bean.getTitle());
        helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getBeginTime() + ""));
        helper.setText(R.id.id_news_content_txt, bean.getContent());
    }

    /**
     * The row's data comes from the wrapped MessageBean2. Message type 2 shows beginTime and keeps
     * the image; any other type shows opTime and sets the message icon.
     */
    private void convertTankMessage(BaseViewHolder helper,MessageTankBean2 model) {
        MessageBean2 bean = model.getMessage();

        if(bean.getMessageType().intValue() == 2){
            helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getBeginTime()));
        }else{
            helper.setText(R.id.id_news_time_txt, TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getOpTime()));
            helper.setBackgroundRes(R.id.id_news_img, R.drawable.ic_message);
        }

        helper.setText(R.id.id_news_title_txt, bean.getTitle());
        helper.setText(R.id.id_news_content_txt, bean.getContent());
    }
}
