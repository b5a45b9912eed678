/*
 * Lists the user's messages and opens the detail screen for one of them, using one of two data
 * models chosen by the stored player_id. A value of 1 uses MessageBean with SignLetter2Adp, and
 * any other value uses MessageTankBean2 with SignLetterAdp. init builds the matching adapter over
 * a list field, and httpRequest asks HomPresenter for a page. updateViewWithLoadMore fills that
 * same list and refreshes the adapter. The pos extra picks both the title and the message type
 * sent.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.SignLetter2Adp;
import com.landalix.team.adapter.SignLetterAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SignNewsAty extends BaseCommListAty1 {

    /**
     * Only the list that matches player_id is used. The adapter holds this same instance, so the
     * list is cleared and refilled, never replaced.
     */
    private List<MessageBean> mSign2Letters = new ArrayList<>();
    private List<MessageTankBean2> mSignLetters = new ArrayList<>();
    private SignLetter2Adp mSignLetter2Adp;
    private SignLetterAdp mSignLetterAdp;
    /**
     * Comes from the "pos" extra and defaults to 0: 0 gives the first title and request type 2,
     * and any other value gives the second title and type 1.
     */
    private int mPos;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Checks only the list that belongs to the current mode.
        return SPUtils.getInteger("player_id") == 1 ? !mSign2Letters.isEmpty() : !mSignLetters.isEmpty();
    }

    @Override
    protected void init() {
        mPos = getIntent().getIntExtra("pos", 0);
        if (mPos == 0)
            setTitleText("我的报名贴");
        else
            setTitleText("我的站内信");
        mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
        mRecycleView.setHasFixedSize(true);
        // The same player_id test is repeated in httpRequest and updateViewWithLoadMore. It must
        // give the same answer there, since only the adapter created in this branch is non-null.
        if (SPUtils.getInteger("player_id") == 1) {
            mSignLetter2Adp = new SignLetter2Adp(R.layout.item_sign_letter, mSign2Letters);
            mRecycleView.setAdapter(mSignLetter2Adp);
            mSignLetter2Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The whole bean is passed as key_model, so the detail screen receives the
                    // full message.
                    MessageBean messageBean = mSign2Letters.get(position);
                    Intent intent = new Intent(aty, SignLetterDetailAty.class);
                    intent.putExtra("key_model", messageBean);
                    showActivity(aty, intent);
                }
            });
        } else {
            mSignLetterAdp = new SignLetterAdp(R.layout.item_sign_letter, mSignLetters);
            mRecycleView.setAdapter(mSignLetterAdp);
            mSignLetterAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only ids and a status go across here: key_id is the inner message's id,
                    // key_model is the tank record's own id and key_data is its confirm status.
                    MessageTankBean2 messageTankBean = mSignLetters.get(position);
                    Intent intent = new Intent(aty, SignLetterDetailAty.class);
                    intent.putExtra("key_id", messageTankBean.getMessage().getId());
                    intent.putExtra("key_model", messageTankBean.getId());
                    intent.putExtra("key_data", messageTankBean.getConfirmStatus());
                    showActivity(aty, intent);
                }
            });
        }

    }

    @Override
    protected void httpRequest(boolean onRefresh) {
        if (SPUtils.getInteger("player_id") == 1) {
            MessageReq messageReq = new MessageReq();
            // Only this mode sorts, by opTime descending. Both modes set isEnabled to 1.
            messageReq.setType(mPos != 0 ? 1 : 2);
            messageReq.setOrderby("opTime desc");
            messageReq.setIsEnabled(1);
            ((HomPresenter) presenter).listMessage(onRefresh, messageReq, 0);
        } else {
            MessageTankReq messageTankReq = new MessageTankReq();
            messageTankReq.setType(mPos != 0 ? 1 : 2);
            messageTankReq.setIsEnabled(1);
            ((HomPresenter) presenter).listMessageTank(onRefresh, messageTankReq);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String raw) {
        // Bottom views are hidden before the new data is shown; a null result leaves the list
        // unchanged.
        hideAllListBottomView();
        if (data != null) {
            if (SPUtils.getInteger("player_id") == 1) {
                // The cast is unchecked, so in this mode the presenter must deliver MessageBean
                // elements. Elements of another type fail only when they are later read as
                // MessageBean.
                List<MessageBean> messageBeans = (List<MessageBean>) data;
                // A refresh replaces the list and a load-more appends to it. For example, if each
                // page returns 10, two pages give 20 rows, and a refresh then leaves only the 10
                // from the new first page.
                if (!isLoadMore) {
                    mSign2Letters.clear();
                }
                mSign2Letters.addAll(messageBeans);
                mSignLetter2Adp.notifyDataSetChanged();
                // After a refresh an empty page shows the empty state, and after a load-more the
                // reminder dialog.
                if (messageBeans.isEmpty())
                    if (!isLoadMore) {
                        dataStatus(3, "暂无信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
            } else {
                // Same flow as above for the tank model, filling mSignLetters and its adapter.
                List<MessageTankBean2> messageTankBeans = (List<MessageTankBean2>) data;
                if (!isLoadMore) {
                    mSignLetters.clear();
                }
                mSignLetters.addAll(messageTankBeans);
                mSignLetterAdp.notifyDataSetChanged();
                if (messageTankBeans.isEmpty())
                    if (!isLoadMore) {
                        dataStatus(3, "暂无信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
            }
        }
    }
}
