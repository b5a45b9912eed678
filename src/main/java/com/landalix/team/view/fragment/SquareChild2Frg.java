/*
 * Shows a three-column grid of photos (key_type 2) or videos (any other type), and a tap opens the
 * matching detail screen. init picks the adapter, and httpRequest queries by the current user when
 * a "key_model" source string is given, otherwise by team type. updateViewWithLoadMore fills the
 * matching list. The grid reloads on every onResume and on "refresh_square_data" events. A
 * "look_pic_success" event adds one to the view count of the last tapped item, whose index
 * mSavePos keeps.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.SquareChild4Adp;
import com.landalix.team.adapter.SquareChild5Adp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.LookPicDetailAty;
import com.landalix.team.view.activity.LookVideoDetailAty;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片，视频
 */
public class SquareChild2Frg extends BaseCommListFrg1 {

    /**
     * Photo list for type 2, shared with its adapter and changed in place.
     */
    private List<VideoPicBean> mSquare1s = new ArrayList<>();
    private SquareChild4Adp mSquare4Adp;

    /**
     * Video list for every type other than 2, shared with its adapter.
     */
    private List<VideoPicBean> mVideos = new ArrayList<>();
    private SquareChild5Adp mSquare5Adp;

    private int type, pos;
    /**
     * Index of the last opened item, or -1 when none is pending. It is set on tap and reset after
     * the count update, so one event counts once.
     */
    private int mSavePos = -1;
    /**
     * Non-empty only when the three-argument factory supplied it; it switches queries from team
     * type to the current user.
     */
    private String source;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    /**
     * Reloads with isRefresh false, so the list is replaced, for example when returning from a
     * detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次显示时刷新数据
        httpRequest(false);
    }

    /**
     * Type 2 checks photos; any other type checks videos.
     */
    @Override
    public boolean hasDataInPage() {
        if (type == 2) {
            return !mSquare1s.isEmpty();
        }
        return !mVideos.isEmpty();
    }

    public static SquareChild2Frg returnSquare(int type, int teamType) {
        SquareChild2Frg frg = new SquareChild2Frg();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putInt("pos", teamType);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * 带来源标记，按当前用户查询
     */
    public static SquareChild2Frg returnSquare(int type, int teamType, String model) {
        // The model string is stored under "key_model" and read back into source by init.
        SquareChild2Frg frg = new SquareChild2Frg();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putInt("pos", teamType);
        bundle.putString("key_model", model);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        type = getArguments().getInt("key_type", -1);
        pos = getArguments().getInt("pos", -1);
        // The default "" leaves source empty after the two-argument factory, so requests filter by
        // team type.
        source = getArguments().getString("key_model", "");
        mRecycleView.setLayoutManager(new GridLayoutManager(frg, 3));
        mRecycleView.setHasFixedSize(true);
        if (type == 2) {
            mSquare4Adp = new SquareChild4Adp(R.layout.item_pic_video, mSquare1s, type, pos);
            mRecycleView.setAdapter(mSquare4Adp);
            mSquare4Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Remembers the tapped index before leaving, so a later "look_pic_success"
                    // event can update this row.
                    mSavePos = position;
                    VideoPicBean bean = mSquare1s.get(position);
                    Intent intent = new Intent(frg, LookPicDetailAty.class);
                    intent.putExtra("key_model", bean);
                    showActivity(frg, intent);
                }
            });
        } else {
            mSquare5Adp = new SquareChild5Adp(R.layout.item_pic_video, mVideos, type, pos);
            mRecycleView.setAdapter(mSquare5Adp);
            mSquare5Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSavePos = position;
                    VideoPicBean bean = mVideos.get(position);
                    Intent intent = new Intent(frg, LookVideoDetailAty.class);
                    intent.putExtra("key_model", bean);
                    showActivity(frg, intent);
                }
            });
        }
    }

    // 请求
    @Override
    protected void httpRequest(boolean isRefresh) {
        // Both branches have the same shape. With a source they filter by the stored user id;
        // otherwise they filter by pos as team type with view type "1".
        if (type == 2) {// 图片
            PhoneGroupReq req = new PhoneGroupReq();
            req.setOrderby("createTime desc");
            req.setStatus("1");
            if (!StringUtils.isEmpty(source)) {
                // 按当前用户查询
                req.setPlayerId(SPUtils.get("user_id"));
            } else {
                // 按赛制查询
                req.setTeamType(pos + "");
                req.setViewType("1");
            }
            req.setIsEnabled("1");
            ((HomPresenter) presenter).getListPhoto(isRefresh, req, type);
        } else {// 视频
            VideoReq req = new VideoReq();
            req.setOrderby("createTime desc");
            req.setStatus("1");
            if (!StringUtils.isEmpty(source)) {
                // 按当前用户查询
                req.setPlayerId(SPUtils.get("user_id"));
            } else {
                // 按赛制查询
                req.setTeamType(pos + "");
                req.setViewType("1");
            }
            req.setIsEnabled("1");
            ((HomPresenter) presenter).getListVideo(isRefresh, req, type);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String typeCode) {
        // isRefresh false clears, then adds; true appends. An empty replace shows data status 3,
        // and an empty append calls showRemindDialog(2, 0).
        hideAllListBottomView();
        if (data != null) {
            if (TextUtils.equals(typeCode, "2")) { // 照片
                List<VideoPicBean> arrays = (List<VideoPicBean>) data;
                if (!isRefresh) {
                    mSquare1s.clear();
                }
                mSquare1s.addAll(arrays);
                mSquare4Adp.notifyDataSetChanged();
                if (arrays.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无图片信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else {// 视频
                List<VideoPicBean> arrays = (List<VideoPicBean>) data;
                if (!isRefresh) {
                    mVideos.clear();
                }
                mVideos.addAll(arrays);
                mSquare5Adp.notifyDataSetChanged();
                if (arrays.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无视频信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. A refresh event sets a new team filter and reloads; a view event
     * acts only while an index is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        String data = event.data;
        if (TextUtils.equals(data, "refresh_square_data")) {
            pos = event.type;
            httpRequest(false);
        } else if (TextUtils.equals(data, "look_pic_success") && mSavePos >= 0) {
            // 查看图片或者视频成功
            if (type == 2) {
                // mSavePos must still index the tapped item. If the list shrank, get throws
                // IndexOutOfBoundsException. Only the local count rises by one, e.g. 7 becomes 8.
                VideoPicBean bean = mSquare1s.get(mSavePos);
                bean.setViewTimes(bean.getViewTimes() + 1);
                mSquare4Adp.notifyDataSetChanged();
            } else {
                VideoPicBean bean = mVideos.get(mSavePos);
                bean.setViewTimes(bean.getViewTimes() + 1);
                mSquare5Adp.notifyDataSetChanged();
            }
            // Clears the pending index so a repeated event without a new tap does not count the
            // same item again.
            mSavePos = -1;
        }
    }

    /**
     * Unregistering lets EventBus stop delivering events to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
