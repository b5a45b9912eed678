/*
 * Shows the user menu as a grid whose entries depend on saved preferences. initData rebuilds
 * mMines from team_id, had_team and player_id, and onItemClick re-checks the same values to turn a
 * tapped position into a screen, so the two must keep the same entry order. The fragment registers
 * with EventBus in initView and unregisters in onDestroy; eventUpdate rebuilds the menu when a
 * matching event arrives.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.bean.MineBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.AboutAsAty;
import com.landalix.team.view.activity.AskKfAty;
import com.landalix.team.view.activity.FightPlayerAty;
import com.landalix.team.view.activity.FindPlayerAty;
import com.landalix.team.view.activity.LookPicVideoAty;
import com.landalix.team.view.activity.MainAty;
import com.landalix.team.view.activity.MatchGameAty;
import com.landalix.team.view.activity.SignNewsAty;
import com.landalix.team.view.activity.WebNewsActivity;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFrg extends BaseFrg implements AdapterView.OnItemClickListener {
    private CommonAdapter<MineBean> mUserAdp;
    /**
     * Backs mUserAdp; initData clears and refills it in place, so the adapter keeps the same list
     * and only needs notifyDataSetChanged.
     */
    private List<MineBean> mMines = new ArrayList<>();
    MyGridView mGridv;

    @Override
    public View loadView(LayoutInflater inflater, View rootView) {
        // The rootView argument is replaced by the freshly inflated layout before the base class
        // handles it.
        rootView = inflater.inflate(R.layout.frg_user_center, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; EventBus throws when the same object registers
        // twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        mUserAdp = new CommonAdapter<MineBean>(frg, mMines, R.layout.item_user_center) {
            @Override
            public void convert(ViewHolder holder, MineBean model) {
                // Each entry supplies its own icon, set as the background of id_user_img, and its
                // label.
                holder.setBackgroundResource(R.id.id_user_img, model.getDrawable());
                holder.setText(R.id.id_user_title_txt, model.getTitle());
            }
        };
        // Clicks go to onItemClick, which maps the position back through the same preference
        // checks.
        mGridv.setAdapter(mUserAdp);
        mGridv.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mMines.clear();
        // Without a stored team_id, or with had_team other than 1, the six-entry menu is used
        // whatever player_id holds.
        if (StringUtils.isEmpty(SPUtils.get("team_id")) || !(SPUtils.getInteger("had_team") == 1)) {
            mMines.add(new MineBean(R.drawable.ic_zr, "我的找队"));
            mMines.add(new MineBean(R.drawable.ic_pic_video, "我的视频/图片"));
            mMines.add(new MineBean(R.drawable.ic_ask_kf, "联系客服"));
            mMines.add(new MineBean(R.drawable.ic_user_know, "用户须知"));
            mMines.add(new MineBean(R.drawable.ic_privacy, "隐私政策"));
            mMines.add(new MineBean(R.drawable.ic_exit, "退出"));
        } else {
            // With a team, player_id 1 gives the ten-entry menu; any other value gives the
            // nine-entry menu, which starts with one entry instead of two.
            if (SPUtils.getInteger("player_id") == 1) {
                mMines.add(new MineBean(R.drawable.ic_zr, "我的招人"));
                mMines.add(new MineBean(R.drawable.ic_yz, "我的挑战"));
            } else {
                mMines.add(new MineBean(R.drawable.ic_zr, "我的找队"));
            }
            mMines.add(new MineBean(R.drawable.ic_qdx, "我的报名贴"));
            mMines.add(new MineBean(R.drawable.ic_znx, "我的站内信"));
            mMines.add(new MineBean(R.drawable.ic_pic_video, "我的视频/图片"));
            mMines.add(new MineBean(R.drawable.ic_game, "我的比赛"));
            mMines.add(new MineBean(R.drawable.ic_ask_kf, "联系客服"));
            mMines.add(new MineBean(R.drawable.ic_user_know, "用户须知"));
            mMines.add(new MineBean(R.drawable.ic_privacy, "隐私政策"));
            mMines.add(new MineBean(R.drawable.ic_exit, "退出"));
        }
        // Needed because the list was changed in place; without it the grid keeps showing the
        // previous entries.
        mUserAdp.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // This branch requires a stored team and player_id 1. Its positions 0-9 follow the
        // ten-entry list built when a team is stored and player_id is 1.
        if (SPUtils.getInteger("player_id") == 1 && !StringUtils.isEmpty(SPUtils.get("team_id")) && SPUtils.getInteger("had_team") == 1) {
            // Example: position 1 opens the challenge screen, the second entry of the ten-entry
            // menu; positions 2 and 3 both open SignNewsAty, passing pos 0 and 1.
            switch (position) {
                case 0:
                    showActivity(frg, FindPlayerAty.class);
                    break;
                case 1:
                    showActivity(frg, FightPlayerAty.class);
                    break;
                case 2:
                    intent = new Intent(frg, SignNewsAty.class);
                    intent.putExtra("pos", 0);
                    showActivity(frg, intent);
                    break;
                case 3:
                    intent = new Intent(frg, SignNewsAty.class);
                    intent.putExtra("pos", 1);
                    showActivity(frg, intent);
                    break;
                case 4:
                    showActivity(frg, LookPicVideoAty.class);
                    break;
                case 5:
                    showActivity(frg, MatchGameAty.class);
                    break;
                case 6:
                    showActivity(frg, AskKfAty.class);
                    break;
                case 7:
                    showActivity(frg, AboutAsAty.class);
                    break;
                case 8:
                    // The current time in milliseconds is appended as the v parameter, so every
                    // tap requests a different URL.
                    WebNewsActivity.viewDetail(getActivity(), "隐私政策", "http://www.teamapp.example/privacy/index.html?v=" + new Date().getTime());
                    break;
                case 9:
                    // The exit entry starts MainAty with key_type 1.
                    intent = new Intent(frg, MainAty.class);
                    intent.putExtra("key_type", 1);
                    showActivity(frg, intent);
                    break;
            }
        } else {
            // Same test as initData's first branch, so positions 0 to 5 follow the six-entry menu.
            if (StringUtils.isEmpty(SPUtils.get("team_id")) || !(SPUtils.getInteger("had_team") == 1)) {
                switch (position) {
                    case 0:
                        showActivity(frg, FindPlayerAty.class);
                        break;
                    case 1:
                        showActivity(frg, LookPicVideoAty.class);
                        break;
                    case 2:
                        showActivity(frg, AskKfAty.class);
                        break;
                    case 3:
                        showActivity(frg, AboutAsAty.class);
                        break;
                    case 4:
                        WebNewsActivity.viewDetail(getActivity(), "隐私政策", "http://www.teamapp.example/privacy/index.html?v=" + new Date().getTime());
                        break;
                    case 5:
                        intent = new Intent(frg, MainAty.class);
                        intent.putExtra("key_type", 1);
                        showActivity(frg, intent);
                        break;
                }
            } else {
                // Remaining case is a stored team with player_id other than 1, matching the
                // nine-entry menu; its last entry, position 8, falls to default.
                switch (position) {
                    case 0:
                        showActivity(frg, FindPlayerAty.class);
                        break;
                    case 1:
                        intent = new Intent(frg, SignNewsAty.class);
                        intent.putExtra("pos", 0);
                        showActivity(frg, intent);
                        break;
                    case 2:
                        intent = new Intent(frg, SignNewsAty.class);
                        intent.putExtra("pos", 1);
                        showActivity(frg, intent);
                        break;
                    case 3:
                        showActivity(frg, LookPicVideoAty.class);
                        break;
                    case 4:
                        showActivity(frg, MatchGameAty.class);
                        break;
                    case 5:
                        showActivity(frg, AskKfAty.class);
                        break;
                    case 6:
                        showActivity(frg, AboutAsAty.class);
                        break;
                    case 7:
                        WebNewsActivity.viewDetail(getActivity(), "隐私政策", "http://www.teamapp.example/privacy/index.html?v=" + new Date().getTime());
                        break;
                    default:
                        intent = new Intent(frg, MainAty.class);
                        intent.putExtra("key_type", 1);
                        showActivity(frg, intent);
                        break;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        // Either an event type of 404 or data equal to the team refresh text triggers initData;
        // the rebuild is posted through runOnUiThread although the subscription already runs on
        // the main thread.
        if (event.type == 404) {
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else if (TextUtils.equals("刷新球队数据", event.data)) {
            // This case skips the rebuild when the fragment is not currently added to an activity.
            if (!isAdded()) return;
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }

    }

}
