/*
 * Lists the challenge games of the team stored under "team_id" and lets the user open a game's
 * details, accept it or refuse it. httpRequest builds a query and asks HomPresenter for a page
 * tagged -1, and updateViewWithLoadMore replaces or appends mFights and refreshes the adapter.
 * Accept and refuse go through a confirm dialog whose sure button calls respondDare; its result
 * comes back through updateViewWithTag, which updates the row whose position was saved by the last
 * click.
 */
package com.landalix.team.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.FightPlayerAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FightPlayerAty extends BaseCommListAty1
{
	private FightPlayerAdp mFightAdp;
	/**
	 * Backing list shared with the adapter; it must be notified after every change.
	 */
	private List<GameBean> mFights = new ArrayList<>();
	/**
	 * Set on every child click and read when the respond result arrives, so it points at the last
	 * row clicked.
	 */
	private int mSavePos;

	@Override
	public void initPresenter()
	{
		presenter = new HomPresenter();
	}

	@Override
	public boolean hasDataInPage()
	{
		return !mFights.isEmpty();
	}

	@Override
	protected void init()
	{
		setTitleText("我的挑战");
		mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
		mRecycleView.setHasFixedSize(true);
		mFightAdp = new FightPlayerAdp(R.layout.item_fight_game, mFights);
		mRecycleView.setAdapter(mFightAdp);
		mFightAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
			{
				mSavePos = position;
				GameBean fightBean = mFights.get(position);
				Intent intent;
				switch (view.getId())
				{
					case R.id.id_look_detail_linear:
						intent = new Intent(aty, GameDetailAty.class);
						// A game status of 10 passes pos 10 to the detail screen, any other status
						// passes 5.
						if (fightBean.getGameStatus() == 10)
						{
							intent.putExtra("pos", 10);
						}
						else
						{
							intent.putExtra("pos", 5);
						}
						intent.putExtra("key_model", fightBean);
						showActivity(aty, intent);
						break;
					case R.id.id_refuse_txt:  //拒绝
                        showFight(2,fightBean.getId());
						break;
					case R.id.id_fight_txt:  //应战
                        showFight(1,fightBean.getId());
						break;
				}
			}
		});
	}
	/**
	 * flag 1 is accept and 2 is refuse; it picks the dialog text and is sent to respondDare as a
	 * string.
	 */
	public void showFight(final int flag, final String gameId){
		View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
		TextView txtContent = (TextView) view.findViewById(R.id.id_remind_content_txt);
		if(flag == 1){
			txtContent.setText("你确定应战吗？");
		}else{
			txtContent.setText("你确定拒绝吗？");
		}
		final Dialog mDialog = DialogUtils.selfDialog(aty, view, true);

		view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is dismissed before the request is sent.
				mDialog.dismiss();
				((HomPresenter) presenter).respondDare(flag+"",gameId);

			}
		});

		view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});

		mDialog.show();
	}

	@Override
	protected void httpRequest(boolean isMore)
	{
		// Query: this team's enabled games with isTeamA 1, newest begin time first, 20 per page;
		// tag -1 is the only tag updateViewWithLoadMore accepts.
		GameReq gameReq = new GameReq();
		gameReq.setTeamId(SPUtils.get("team_id"));
		gameReq.setOrderby("beginTime desc");
		gameReq.setIsEnabled("1");
		gameReq.setIsTeamA("1");
		gameReq.setPageSize(20);
		((HomPresenter) presenter).getListGame(isMore, gameReq, -1);
	}

	@Override
	public <T> void updateViewWithTag(final T data)
	{
		// The data is the status string; "1" means accepted and anything else refused.
		final String status = (String) data;
		// The list, toasts and adapter are touched on the UI thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Updates the stored game in place rather than reloading the list.
				GameBean fightPlayer = mFights.get(mSavePos);
				if (TextUtils.equals("1", status))
				{
					ToastUtil.showToast(aty, "已应战");
					fightPlayer.setTeamBOperation(1);
				}
				else
				{
					ToastUtil.showToast(aty, "已拒绝");
					fightPlayer.setTeamBOperation(2);
				}
				mFightAdp.notifyDataSetChanged();
			}
		});

	}


	@Override
	public <T> void updateViewWithLoadMore(T data, boolean isMore, String tag)
	{
		hideAllListBottomView();
		// Results with another tag or null data are ignored after the footer views are hidden.
		if (data != null && TextUtils.equals(tag, "-1"))
		{
			List<GameBean> fight = (List<GameBean>) data;
			// A first page replaces the list, later pages append to it.
			if (!isMore)
			{
				mFights.clear();
			}
			mFights.addAll(fight);
			mFightAdp.notifyDataSetChanged();
			// An empty first page shows the empty state; an empty later page calls
			// showRemindDialog instead.
			if (fight.isEmpty())
			{
				if (!isMore)
				{
					dataStatus(3, "暂无数据");
				}
				else
				{
					showRemindDialog(2, 0);
				}
			}
		}
	}
}
