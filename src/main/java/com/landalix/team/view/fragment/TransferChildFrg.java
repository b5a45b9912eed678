/*
 * Shows one transfer log list for a single team type inside a paged list base class. returnSquare
 * stores the type in the fragment arguments, init reads it back and wires a RecyclerView adapter
 * over the shared mTransfers list, and httpRequest asks HomPresenter for transfers of that type.
 * Each returned page arrives in updateViewWithLoadMore, which either replaces or extends
 * mTransfers. Taps on the two team images or the player image open the matching detail screen.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.TransferAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.TransferLogBean;
import com.landalix.team.bean.TransferLogReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.BallPlayerDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;

import java.util.ArrayList;
import java.util.List;

public class TransferChildFrg extends BaseCommListFrg1 {
    /**
     * The same list instance is handed to TransferAdp, so edits here followed by
     * notifyDataSetChanged are what the adapter shows, and click positions index into it directly.
     */
    private List<TransferLogBean> mTransfers = new ArrayList<>();
    private TransferAdp mTransferAdp;
    private int type;

    /**
     * Factory used by TransferFrg's pager; the type is stored under key_type, the key init reads
     * back.
     */
    public static TransferChildFrg returnSquare(int type) {
        TransferChildFrg square = new TransferChildFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        square.setArguments(bundle);
        return square;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mTransfers.isEmpty();
    }

    @Override
    protected void init() {
        // Value comes from the arguments set in returnSquare; it is -1 when the fragment was
        // created without that key.
        type = getArguments().getInt("key_type", -1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        mTransferAdp = new TransferAdp(R.layout.item_transfer, mTransfers, type);
        mRecycleView.setAdapter(mTransferAdp);
        mTransferAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mTransfers directly because the adapter displays that same
                // list. Team image 1 opens the from team, team image 2 the to team, and the player
                // image the player detail.
                TransferLogBean transferLogBean = mTransfers.get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.id_team_1_img:
                        intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", transferLogBean.getFromTeam());
                        showActivity(frg, intent);
                        break;
                    case R.id.id_team_2_img:
                        intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", transferLogBean.getToTeam());
                        showActivity(frg, intent);
                        break;
                    case R.id.id_team_player_img:
                        intent = new Intent(frg, BallPlayerDetailAty.class);
                        intent.putExtra("key_model", transferLogBean.getPlayer());
                        showActivity(frg, intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void httpRequest(boolean isRefresh) {
        TransferLogReq req = new TransferLogReq();
        // Asks for the newest entries first; teamType is sent as a string, so type 5 becomes "5".
        req.setOrderby("createTime desc");
        req.setDirect(2);
        req.setTeamType(type+"");
        ((HomPresenter) presenter).getListTransfer(isRefresh, req);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isCanLoadMore, String msg) {
        hideAllListBottomView();
        if (data != null) {
            List<TransferLogBean> transfers = (List<TransferLogBean>) data;
            // When isCanLoadMore is false the page replaces the list; when true it is appended
            // after the earlier pages. Null data leaves the list and adapter untouched.
            if (!isCanLoadMore) mTransfers.clear();
            mTransfers.addAll(transfers);
            mTransferAdp.notifyDataSetChanged();
            // The new page is empty. With no more pages the empty status is shown; otherwise
            // remind dialog 2 is shown.
            if (transfers.isEmpty()) {
                if (!isCanLoadMore)
                    dataStatus(3, "暂无转会数据");
                else
                    showRemindDialog(2, 0);
            }
        }
    }
}
