/*
 * Shows a grid of publish actions and opens the matching publishing screen on tap. initData fills
 * the menu from the saved player_id flag: seven actions when it is 1 and three otherwise.
 * onItemClick maps the tapped position back to a screen in the same order, so the two lists must
 * be changed together. Sign-up and challenge posts are refused while the cached team has fewer
 * members than its team type. The fragment listens on EventBus from initView until onDestroy and
 * rebuilds the menu on a 404 event or a team refresh message.
 */
package com.landalix.team.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.base.EntityCache;
import com.landalix.team.base.PublishBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.PublishFightAty;
import com.landalix.team.view.activity.PublishFindPeopleAty;
import com.landalix.team.view.activity.PublishFindTeamAty;
import com.landalix.team.view.activity.PublishNewsAty;
import com.landalix.team.view.activity.PublishPicAty;
import com.landalix.team.view.activity.PublishScoreAty;
import com.landalix.team.view.activity.PublishSignAty;
import com.landalix.team.view.activity.PublishVideoAty;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 各种发布
 */
public class PublishFrg extends BaseFrg implements AdapterView.OnItemClickListener{

    GridView mGridv;
    private CommonAdapter<PublishBean> mPublishAdp;
    /**
     * Menu entries shown by mPublishAdp; positions in this list are the positions onItemClick
     * switches on.
     */
    private List<PublishBean> mPublish=new ArrayList<>();

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_publish,null,false));
    }

    @Override
    public void initPresenter() {
        presenter=new HomPresenter();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so events stop reaching eventUpdate once the
        // fragment is gone.
        EventBus.getDefault().register(this);
        mPublishAdp=new CommonAdapter<PublishBean>(frg,mPublish,R.layout.item_publish){
            @Override
            public void convert(ViewHolder helper, PublishBean item) {
                helper.setImageResource(R.id.id_publish_img,item.getDrawable());
                helper.setText(R.id.id_publish_txt,item.getTitle());
            }
        };
        mGridv.setAdapter(mPublishAdp);
        mGridv.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Clearing first lets this run again on each refresh event without duplicating entries.
        mPublish.clear();
        if(SPUtils.getInteger("player_id")==1){//球员
            mPublish.add(new PublishBean("图片",R.drawable.ic_publish_pic));
            mPublish.add(new PublishBean("视频",R.drawable.ic_publish_video));
            mPublish.add(new PublishBean("招人",R.drawable.ic_publish_person));
            mPublish.add(new PublishBean("比分",R.drawable.ic_publish_score));
            mPublish.add(new PublishBean("报名贴",R.drawable.ic_publish_sign));
            mPublish.add(new PublishBean("站内信",R.drawable.ic_publish_news));
            mPublish.add(new PublishBean("约战",R.drawable.ic_publish_fight));
        }else {//不是球员
            mPublish.add(new PublishBean("图片",R.drawable.ic_publish_pic));
            mPublish.add(new PublishBean("视频",R.drawable.ic_publish_video));
            // Non-players get a find-team entry at position 2 in place of the recruiting one.
            mPublish.add(new PublishBean("找队",R.drawable.ic_publish_person));
        }
        mPublishAdp.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(SPUtils.getInteger("player_id")==1) {//球员
            // In this branch the player and team are read from the entity cache on every tap, so
            // the member checks in cases 4 and 6 use the latest saved team.
            PlayerBean playerBean =  new EntityCache<>(frg, PlayerBean.class, "player").getEntity(PlayerBean.class);
            switch (position){
                case 0:
                    showActivity(frg, PublishPicAty.class);
                    break;
                case 1:
                    showActivity(frg, PublishVideoAty.class);
                    break;
                case 2:
                    showActivity(frg, PublishFindPeopleAty.class);
                    break;
                case 3:
                    showActivity(frg, PublishScoreAty.class);
                    break;
                case 4:
                    //发布报名贴 本球队人数不足球队人数，不能发布报名贴
                    if(playerBean.getTeam().getPlayerNum()<playerBean.getTeam().getTeamType()){
                        SVProgressHUD.showInfoWithStatus(frg,"本球队人数不足"+playerBean.getTeam().getTeamType()+"人，不能发布报名贴！");
                    }else {
                        showActivity(frg, PublishSignAty.class);
                    }
                    break;
                case 5:
                    showActivity(frg, PublishNewsAty.class);
                    break;
                case 6:
                    // Uses the same member check as case 4, here guarding the challenge screen.
                    if(playerBean.getTeam().getPlayerNum()<playerBean.getTeam().getTeamType()){
                        SVProgressHUD.showInfoWithStatus(frg,"本球队人数不足"+playerBean.getTeam().getTeamType()+"人，不能发起约战！");
                    }else {
                        showActivity(frg, PublishFightAty.class);
                    }
                    break;
            }
        }else {//不是球员
            // Positions follow the three-entry menu, and a tap beyond index 2 does nothing.
            switch (position){
                case 0:
                    showActivity(frg, PublishPicAty.class);
                    break;
                case 1:
                    showActivity(frg, PublishVideoAty.class);
                    break;
                case 2:
                    showActivity(frg, PublishFindTeamAty.class);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(final BaseEvent refreshEvent) {
        // Both branches rebuild the menu from the current player flag.
        if (refreshEvent.type == 404) {
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    initData();
                }
            });
        }else if(TextUtils.equals("刷新球队数据",refreshEvent.data)){
            // Only the team refresh branch checks isAdded, and it returns without rebuilding when
            // the fragment is detached.
            if(!isAdded()){
                return;
            }
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }

    }
}
