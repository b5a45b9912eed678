package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.SignLetter1Adp;
import com.landalix.team.adapter.SignLetterAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.SignLetterDetailAty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The same test, pos 2 with stored player_id 1, picks the MessageBean list and its adapter
 * everywhere in this class. Every copy must stay identical. If player_id changes after init, a
 * response takes the branch whose adapter was never created, and that adapter is null.
 */
public class SignLetterFrg extends BaseCommListFrg1  {
    private SignLetterAdp mSignLetterAdp;
    private SignLetter1Adp mSignLetter1Adp;
    private List<MessageTankBean2> mSignLetters = new ArrayList<>();
    private List<MessageBean> mSign1Letters = new ArrayList<>();
    private int pos;

    public static SignLetterFrg returnSignLetter(int pos) {
        SignLetterFrg fragment = new SignLetterFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        if (pos == 2 && SPUtils.getInteger("player_id") == 1) {
            return !mSign1Letters.isEmpty();
        }
        return !mSignLetters.isEmpty();
    }

    @Override
    protected void init() {
        // Arguments come from returnSignLetter. A fragment created any other way has no arguments
        // and fails here.
        pos = getArguments().getInt("pos");
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        if (pos == 2 && SPUtils.getInteger("player_id") == 1) {
            mSignLetter1Adp = new SignLetter1Adp(R.layout.item_sign_letter, mSign1Letters);
            mRecycleView.setAdapter(mSignLetter1Adp);
            mSignLetter1Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageBean bean = mSign1Letters.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    intent.putExtra("key_model", bean);
                    showActivity(frg, intent);
                    refreshDot();
                }
            });
        } else {
            mSignLetterAdp = new SignLetterAdp(R.layout.item_sign_letter, mSignLetters, pos);
            mRecycleView.setAdapter(mSignLetterAdp);
            mSignLetterAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageTankBean2 bean = mSignLetters.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    // In this branch key_model carries the tank bean's id. In the other branch it
                    // carries the whole MessageBean, so the detail screen receives different types
                    // under the same key.
                    intent.putExtra("key_id", bean.getMessage().getId());
                    intent.putExtra("key_model", bean.getId());
                    intent.putExtra("key_data", bean.getConfirmStatus());
                    showActivity(frg, intent);
                    refreshDot();
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean isLoad) {
        if (pos == 2 && SPUtils.getInteger("player_id") == 1) {
            MessageReq req = new MessageReq();
            req.setType(2);
            req.setIsEnabled(1);
            req.setOrderby("opTime desc");
            ((HomPresenter)presenter).listMessage(isLoad, req, 1);
        } else {
            MessageTankReq req = new MessageTankReq();
            // Page 1 asks for type 2 and every other page asks for type 1. Page 2 without
            // player_id 1 therefore loads the same type as page 0.
            req.setType(pos == 1 ? 2 : 1);
            req.setIsEnabled(1);
            ((HomPresenter)presenter).listMessageTank(isLoad, req);
        }
        // The badge counter is cleared when the request is sent, before any data arrives.
        refreshDot();
    }

    @Override
    public <T> void updateViewWithLoadMore(T obj, boolean isLoadMore, String msg) {
        hideAllListBottomView();
        // A null result leaves the list unchanged. Only the bottom views are hidden.
        if (obj != null) {
            if (pos == 2 && SPUtils.getInteger("player_id") == 1) {
                List<MessageBean> list = (List<MessageBean>) obj;
                // A first-page load replaces the list, and load-more appends to it.
                if (!isLoadMore) {
                    mSign1Letters.clear();
                }
                mSign1Letters.addAll(list);
                mSignLetter1Adp.notifyDataSetChanged();
                // The empty state is shown only for a first-page load. On load-more a reminder
                // dialog is shown instead.
                if (list.isEmpty()) {
                    if (!isLoadMore) {
                        dataStatus(3, "暂无信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else {
                List<MessageTankBean2> list = (List<MessageTankBean2>) obj;
                if (!isLoadMore) {
                    mSignLetters.clear();
                }
                mSignLetters.addAll(list);
                mSignLetterAdp.notifyDataSetChanged();
                if (list.isEmpty()) {
                    if (!isLoadMore) {
                        if (pos == 1) {
                            dataStatus(3, "暂无报名贴");
                        } else {
                            dataStatus(3, "暂无站内信");
                        }
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }

    /**
     * Zeroes the stored counter for this page: captain_sign for the captain list, player_signin
     * for page 1, player_msg otherwise. It then posts an event so badge listeners refresh.
     */
    private void refreshDot() {
        if (pos == 2 && SPUtils.getInteger("player_id") == 1) {
            SPUtils.saveInteger("captain_sign", 0);
        } else {
            if (pos == 1) {
                SPUtils.saveInteger("player_signin", 0);
            } else {
                SPUtils.saveInteger("player_msg", 0);
            }
        }
        BaseEvent msg = new BaseEvent();
        msg.data = "通知红点";
        EventBus.getDefault().post(msg);
    }

}
