/*
 * Shows one player's or team's photos or videos in a single list, chosen by the flag passed to
 * returnSquare: "1" loads photos and "2" loads videos. onResume refetches the first page each
 * time, and httpRequest builds the request from the saved arguments. updateViewWithLoadMore stamps
 * each returned item with a type (2 for photo, 3 for video), adds it to mPicVideos and refreshes
 * the adapter. The click listener reads that stamp to pick the detail screen, so stamping must
 * happen before items reach the shared list.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.PlayerPicVideoAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.LookPicDetailAty;
import com.landalix.team.view.activity.LookVideoDetailAty;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员@照片、视频
 */
public class PlayersPicVideoFrg extends BaseCommListFrg1 {

    /**
     * Backs the adapter and holds every page loaded so far; it is emptied only when a first page
     * arrives.
     */
    private List<VideoPicBean> mPicVideos = new ArrayList<>();
    private PlayerPicVideoAdp mPicVideoAdp;

    /**
     * Hold only the most recent photo or video page, cleared before each response is copied in.
     */
    private List<VideoPicBean> mPics = new ArrayList<>();
    private List<VideoPicBean> mVideos = new ArrayList<>();

    private String playerId;
    private String teamId;
    private String teamIdOfplayerId;
    /**
     * The flag from returnSquare; only "1" and "2" start a request, and any other value leaves the
     * list unloaded.
     */
    private String itemType;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every return to the fragment, so the list shows items
        // published or removed elsewhere.
        httpRequest(false);
    }

    /**
     * Packs the ids into the arguments that init reads back: playerId under key_id, teamId under
     * key_model, the player's own team under key_data and the flag under key_type.
     */
    public static PlayersPicVideoFrg returnSquare(String playerId,String teamId,String playerTeamId,String flag) {
        PlayersPicVideoFrg frg = new PlayersPicVideoFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", playerId);
        bundle.putString("key_model", teamId);
        bundle.putString("key_data", playerTeamId);
        bundle.putString("key_type", flag);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void initPresenter() {
       presenter=new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mPicVideos.isEmpty();
    }

    @Override
    protected void init() {
        // Missing or null arguments become empty strings, so the equals and isEmpty checks in
        // httpRequest never see null.
        playerId=getArguments().getString("key_id","");
        teamId=getArguments().getString("key_model","");
        teamIdOfplayerId=getArguments().getString("key_data","");
        itemType=getArguments().getString("key_type","");
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        mPicVideoAdp=new PlayerPicVideoAdp(R.layout.item_player_piv_video,mPicVideos);
        mRecycleView.setAdapter(mPicVideoAdp);
        mPicVideoAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoPicBean videoPicBean=mPicVideos.get(position);
                // Photos are stamped 2 in updateViewWithLoadMore; every other value, including the
                // 3 given to videos, opens the video screen.
                if(videoPicBean.getType_video()==2){//图片
                    Intent intent = new Intent(frg, LookPicDetailAty.class);
                    intent.putExtra("key_model", videoPicBean);
                    showActivity(frg, intent);
                }else {//说明是视频

                    Intent intent = new Intent(frg, LookVideoDetailAty.class);
                    intent.putExtra("key_model", videoPicBean);
                    showActivity(frg, intent);
                }
            }
        });
    }

    @Override
    protected void httpRequest(boolean loadMore) {
        if(itemType.equals("1")) {
            PhoneGroupReq photoReq = new PhoneGroupReq();
            photoReq.setOrderby("createTime desc");
            // For a player, viewType "1" is set when no team_id is saved or the saved one differs
            // from the player's team. For example, saved "7" with player team "9" sets it, while
            // saved "7" with "7" leaves it unset.
            if (!StringUtils.isEmpty(playerId)) {
                photoReq.setPlayerId(playerId);
                if(StringUtils.isEmpty(SPUtils.get("team_id"))||!TextUtils.equals(teamIdOfplayerId,SPUtils.get("team_id"))){
                   photoReq.setViewType("1");
                }
            }
            // The team check works the same way against teamId; if both ids are given, either
            // mismatch sets viewType.
            if (!StringUtils.isEmpty(teamId)) {
                photoReq.setTeamId(teamId);
                if(StringUtils.isEmpty(SPUtils.get("team_id"))||!TextUtils.equals(teamId,SPUtils.get("team_id"))){
                    photoReq.setViewType("1");
                }
            }
            photoReq.setStatus("1");
            photoReq.setIsEnabled("1");
            ((HomPresenter) presenter).getListPhoto(loadMore, photoReq, 2);
        }
        // Mirrors the photo branch but passes 3 to getListVideo where the photo call passes 2;
        // updateViewWithLoadMore tells the responses apart by the tags "3" and "2".
        if(itemType.equals("2")){
            VideoReq videoReq=new VideoReq();
            videoReq.setOrderby("createTime desc");
            videoReq.setStatus("1");
            if (!StringUtils.isEmpty(playerId)) {
                videoReq.setPlayerId(playerId);
                if(StringUtils.isEmpty(SPUtils.get("team_id"))||!TextUtils.equals(teamIdOfplayerId,SPUtils.get("team_id"))){
                    videoReq.setViewType("1");
                }
            }
            if (!StringUtils.isEmpty(teamId)) {
                videoReq.setTeamId(teamId);
                if(StringUtils.isEmpty(SPUtils.get("team_id"))||!TextUtils.equals(teamId,SPUtils.get("team_id"))){
                    videoReq.setViewType("1");
                }
            }
            videoReq.setIsEnabled("1");
            ((HomPresenter) presenter).getListVideo(loadMore, videoReq, 3);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean loadMore, String tag) {
        // Runs before either branch, so the list footer is reset even when the tag matches neither
        // case.
        hideAllListBottomView();
        if(TextUtils.equals(tag,"2")){//照片
            List<VideoPicBean> pics=(List<VideoPicBean>)data;
            mPics.clear();
            mPics.addAll(pics);
            if(!mPics.isEmpty()){
                for (VideoPicBean vp:mPics){
                    vp.setType_video(2);
                }
            }
            // A first-page load replaces the combined list; a load-more appends after what is
            // already shown.
            if(!loadMore){
                mPicVideos.clear();
            }
            mPicVideos.addAll(mPics);
            mPicVideoAdp.notifyDataSetChanged();
            // An empty first page shows the no-photos status; an empty later page shows the
            // reminder dialog instead.
            if (mPics.isEmpty()) {
                if (!loadMore) {
                    dataStatus(3, "暂无图片信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }else if(TextUtils.equals(tag,"3")){//是视频
            List<VideoPicBean> pics=(List<VideoPicBean>)data;
            mVideos.clear();
            mVideos.addAll(pics);
            if(!mVideos.isEmpty()){
                for (VideoPicBean vp:mVideos){
                    vp.setType_video(3);//表明是一个视频
                }
            }
            if(!loadMore){
                mPicVideos.clear();
            }
            mPicVideos.addAll(mVideos);
            mPicVideoAdp.notifyDataSetChanged();
            if (mVideos.isEmpty()) {
                if (!loadMore) {
                    dataStatus(3, "暂无视频信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }
}
