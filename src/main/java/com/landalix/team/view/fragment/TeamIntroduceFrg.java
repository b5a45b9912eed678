/*
 * Shows a team's introduction card. The team id comes from the fragment arguments, the presenter
 * is asked for the first 20 players of that team, and the first player in the list fills the name,
 * contact fields, join date, team cover and introduction text. EventBus events carrying either of
 * two tags trigger a reload; for the first tag, the event's player must belong to this team.
 */
package com.landalix.team.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamIntroduceFrg extends BaseCommFrg {

    ImageView mImgHeying;
    TextView mTxtName;
    TextView mTxtPhone;
    TextView mTxtQQ;
    TextView mTxtWx;
    TextView mTxtTime;
    TextView mTxtIntroduce;
    private String mTeamId;

    private List<PlayerBean> mPlayers = new ArrayList<>();

    /**
     * The id is stored with putSerializable and read back in initView with getString under the
     * same key "key_id".
     */
    public static TeamIntroduceFrg returnSquare(String teamId) {
        TeamIntroduceFrg squareFrg = new TeamIntroduceFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_id", teamId);
        squareFrg.setArguments(bundle);
        return squareFrg;
    }

    @Override
    public boolean hasDataInPage() {
        return false;
    }

    @Override
    public View loadView(LayoutInflater inflater, View rootView) {
        rootView = inflater.inflate(R.layout.frg_team_introduce, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        mTeamId = getArguments().getString("key_id");
        // Registering here means events are received only once the view has been set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayersByTeam(false, mTeamId, 1, 20);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        int type = event.type;
        // With the first tag, the page reloads only when the event's player has a non-empty team
        // id equal to mTeamId; with the second tag, it always reloads.
        if (TextUtils.equals("\u5237\u65b0\u7403\u961f\u6570\u636e", event.data)) {
            PlayerBean model = (PlayerBean) event.model;
            if (!StringUtils.isEmpty(model.getTeam().getId()) && model.getTeam().getId().equals(mTeamId)) {
                initData();
            }
        } else if (TextUtils.equals("\u66f4\u65b0\u7403\u961f", event.data)) {
            initData();
        }
    }

    private void setData(PlayerBean bean) {
        System.out.println("beanurl="+bean.getTeam().getCoverUrl());
        // A null or empty cover URL hides the image; otherwise it is shown as a rounded image with
        // transparent placeholders.
        if(bean.getTeam().getCoverUrl()==null||TextUtils.isEmpty(bean.getTeam().getCoverUrl())){
            mImgHeying.setVisibility(View.GONE);
        }else{
            mImgHeying.setVisibility(View.VISIBLE);
            ImageUtils.showRoundImg(frg, ImageUtil.getRurl1(bean.getTeam().getCoverUrl()), R.color.transparent, R.color.transparent, mImgHeying);
        }
        mTxtName.setText(bean.getName());
        mTxtPhone.setText(bean.getMobile());
        mTxtQQ.setText(bean.getQq());
        mTxtWx.setText(bean.getWechat());
        // The creation time is shown in the form yyyy-MM-dd.
        mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd", bean.getCreateTime()));
        mTxtIntroduce.setText(bean.getTeam().getIntroduce());
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String message) {
        if (null != data) {
            List<PlayerBean> reData = (List<PlayerBean>) data;
            // A fresh load replaces the list and a load-more appends to it, but the card always
            // shows element 0, so appending does not change the player shown unless the list was
            // empty. Null data leaves everything as it was.
            if (!isLoadMore) {
                mPlayers.clear();
            }
            mPlayers.addAll(reData);
            if (!mPlayers.isEmpty()) {
                setData(mPlayers.get(0));
            }
        }
    }
}
