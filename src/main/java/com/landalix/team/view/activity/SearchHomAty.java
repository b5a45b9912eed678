/*
 * Runs one keyword search for players and teams together. Typing stores the text in mSearchKey and
 * toggles the clear icon; the keyboard search action, pull-to-refresh and load-more all call
 * loadData, which sends a player request and a team request to the HomPresenter with that keyword.
 * Results come back through updateViewWithLoadMore tagged get_players or get_teams and are
 * appended to the list each grid's adapter reads. Failures arrive through updateViewWithTag and
 * replace a grid with a message. Tapping a grid item opens its detail screen with the bean as the
 * key_model extra.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHomAty extends BaseCommAty
        implements OnRefreshListener, OnLoadmoreListener, AdapterView.OnItemClickListener {
    /**
     * These view fields are filled by SearchHomAty_ViewBinding, so they must stay non-private and
     * are null until that binding has run.
     */
    EditText mEditKey;
    ImageView mImgClear;

    SmartRefreshLayout mCommSmartRefresh;

    TextView mTxtNoPlayer;
    MyGridView mGridvPlayer;

    TextView mTxtNoTeam;
    MyGridView mGridvTeam;

    Button finishBtn;

    /**
     * Backing lists handed to the adapters in initData; they are only cleared and refilled in
     * place, never reassigned, so the adapters keep reading the same instances and
     * notifyDataSetChanged is enough to redraw.
     */
    private List<PlayerBean> mPlayers = new ArrayList<>();
    private List<TeamBean> mTeams = new ArrayList<>();

    private CommonAdapter<PlayerBean> mPlayerAdp;
    private CommonAdapter<TeamBean> mTeamAdp;


    /**
     * Latest text of the search box, written by the TextWatcher on each change and read by
     * loadData; it stays null until the first edit.
     */
    private String mSearchKey;

    @Override
    public View loadView(LayoutInflater inflater, View layoutView) {
        // Inflated without a parent and passed through the base loadView, whose return value is
        // the view this activity uses.
        View view = inflater.inflate(R.layout.aty_search, null, false);
        view = super.loadView(inflater, view);
        return view;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        mCommSmartRefresh.setOnRefreshListener(this);
        mCommSmartRefresh.setOnLoadmoreListener(this);

        mEditKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appending "" turns the CharSequence into a String; the clear icon is shown only
                // while there is text.
                mSearchKey = s + "";
                if (StringUtils.isEmpty(mSearchKey))
                    mImgClear.setVisibility(View.GONE);
                else
                    mImgClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        mEditKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                // Only the keyboard search action is consumed; returning true for it stops the
                // editor from also running its default action, while other actions fall through
                // with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(mSearchKey)) {
                        ToastUtil.showToast(aty, "请输入搜索关键字");
                    } else {
                        // 先隐藏键盘
                        isShowOrHideSoft();
                        // A fresh search, not a page append, so both result lists are reset first.
                        loadData(false);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        mEditKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mEditKey.setTextIsSelectable(true);
            }
        });

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
        // given a 30 by 50 pixel box here.
        Drawable pic = getResources().getDrawable(R.drawable.ic_back);
        pic.setBounds(0, 0, 30, 50);
        finishBtn.setCompoundDrawables(pic, null, null, null);
    }

    @Override
    public void initData() {
        // Players and teams share the item_search layout: a player row hides id_rule_img, shows
        // the team icon beside the circular head, and shows id_player_type_img only when
        // getIsCaptain() is "1".
        mPlayerAdp = new CommonAdapter<PlayerBean>(aty, mPlayers, R.layout.item_search) {
            @Override
            public void convert(ViewHolder holder, PlayerBean t) {
                holder.setVisible(R.id.id_rule_img, false);
                holder.setVisible(R.id.id_team_img, true);
                holder.setClrcleTwoImageByUrl(R.id.id_bg_img, ImageUtil.getRurl(t.getIconUrl()), R.drawable.ic_default_head, aty);
                holder.setText(R.id.id_title_txt, t.getName());
                holder.setClrcleImageByUrl(R.id.id_team_img, ImageUtil.getRurl(t.getTeam().getIconUrl()), R.drawable.ic_default_team_roll, aty);
                if (TextUtils.equals("1", t.getIsCaptain()))
                    holder.setVisible(R.id.id_player_type_img, true);
                else
                    holder.setVisible(R.id.id_player_type_img, false);
            }
        };
        mGridvPlayer.setAdapter(mPlayerAdp);
        mGridvPlayer.setOnItemClickListener(this);

        // A team row is the mirror case: id_rule_img is shown and filled from getTeamType()
        // through ImageUtil.setImg, and the team icon slot is hidden.
        mTeamAdp = new CommonAdapter<TeamBean>(aty, mTeams, R.layout.item_search) {
            @Override
            public void convert(ViewHolder holder, TeamBean t) {
                holder.setVisible(R.id.id_rule_img, true);
                holder.setVisible(R.id.id_team_img, false);
                holder.setClrcleTwoImageByUrl(R.id.id_bg_img, ImageUtil.getRurl(t.getIconUrl()), R.drawable.ic_default_team, aty);
                ImageUtil.setImg((ImageView) holder.getViewById(R.id.id_rule_img), t.getTeamType());
                holder.setText(R.id.id_title_txt, t.getTeamTitle());
            }
        };
        mGridvTeam.setAdapter(mTeamAdp);
        mGridvTeam.setOnItemClickListener(this);
    }


    /**
     * loadMore false starts a new search and true asks for more results. An empty key only shows
     * the prompt toast and ends both the refresh and load-more indicators as failed, so the
     * spinner does not stay up.
     */
    public void loadData(boolean loadMore) {
        if (StringUtils.isEmpty(mSearchKey)) {
            ToastUtil.showToast(aty, "请输入搜索关键字");
            mCommSmartRefresh.finishRefresh(false);
            mCommSmartRefresh.finishLoadmore(false);
            return;
        }

        // For a new search both lists are emptied and both grids are hidden behind "searching"
        // texts until the presenter replies; the adapters are notified now so they hold no rows
        // for the cleared lists.
        if (!loadMore) {
            mPlayers.clear();
            mTeams.clear();
            mPlayerAdp.notifyDataSetChanged();
            mTeamAdp.notifyDataSetChanged();
            mTxtNoPlayer.setText("正在搜索球员");
            mTxtNoTeam.setText("正在搜索球队");
            mTxtNoPlayer.setVisibility(View.VISIBLE);
            mTxtNoTeam.setVisibility(View.VISIBLE);
            mGridvPlayer.setVisibility(View.GONE);
            mGridvTeam.setVisibility(View.GONE);
        }

        // Both requests carry the same keyword and loadMore flag; players are ordered newest
        // first, and teams by point descending with dismissed teams filtered out by the condition
        // string.
        PlayerReq req = new PlayerReq();
        req.setOrderby("createTime desc");
        req.setTeamType(0);
        req.setStatus(1);
        req.setSnippet(mSearchKey);
        ((HomPresenter) presenter).getPlayers(loadMore, req);

        TeamReq req1 = new TeamReq();
        req1.setCondition("and (u.dismissed is null or u.dismissed !=1)");
        req1.setTeamType(0);
        req1.setOrderby("u.point desc");
        req1.setSnippet(mSearchKey);
        ((HomPresenter) presenter).getTeams(loadMore, req1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_clear_search:
                mEditKey.setText("");
                break;
            case R.id.id_finish_btn:
                finish();
                break;
        }
    }

    /**
     * Any reply, even a null one, ends both indicators. The tag decides how t is cast, so the
     * presenter must pair get_players with a List of PlayerBean and get_teams with a List of
     * TeamBean. On a first page the list is cleared before adding: a load-more returning 0 items
     * after 20 still shows 20 rows, while a fresh search returning 0 shows the not-found text.
     */
    @Override
    public <T> void updateViewWithLoadMore(T t, boolean loadMore, String tag) {
        mCommSmartRefresh.finishRefresh(true);
        mCommSmartRefresh.finishLoadmore(true);
        if (t != null) {
            if (TextUtils.equals(tag, "get_players")) {
                List<PlayerBean> players = (List<PlayerBean>) t;
                if (!loadMore) mPlayers.clear();
                mPlayers.addAll(players);
                if (mPlayers.isEmpty()) {
                    mTxtNoPlayer.setVisibility(View.VISIBLE);
                    mGridvPlayer.setVisibility(View.GONE);
                    mTxtNoPlayer.setText("没有搜索到相关球员信息");
                } else {
                    mTxtNoPlayer.setVisibility(View.GONE);
                    mGridvPlayer.setVisibility(View.VISIBLE);
                    mPlayerAdp.notifyDataSetChanged();
                }
            } else if (TextUtils.equals(tag, "get_teams")) {
                List<TeamBean> teams = (List<TeamBean>) t;
                if (!loadMore) mTeams.clear();
                mTeams.addAll(teams);
                if (mTeams.isEmpty()) {
                    mTxtNoTeam.setVisibility(View.VISIBLE);
                    mGridvTeam.setVisibility(View.GONE);
                    mTxtNoTeam.setText("没有搜索到相关球队信息");
                } else {
                    mTxtNoTeam.setVisibility(View.GONE);
                    mGridvTeam.setVisibility(View.VISIBLE);
                    mTeamAdp.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        // A failure reply replaces only the matching grid with a network error text; the other
        // grid keeps whatever it currently shows.
        if (TextUtils.equals(tag, "get_players_fail")) {
            mTxtNoPlayer.setVisibility(View.VISIBLE);
            mGridvPlayer.setVisibility(View.GONE);
            mTxtNoPlayer.setText("查找球员失败，请检查网络是否正常");
        } else if (TextUtils.equals(tag, "get_teams_fail")) {
            mTxtNoTeam.setVisibility(View.VISIBLE);
            mGridvTeam.setVisibility(View.GONE);
            mTxtNoTeam.setText("查找球队失败，请检查网络是否正常");
        }
    }

    @Override
    protected boolean isTitleBarShow() {
        return false;
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(true);
    }

    /**
     * Both grids share this listener, so the grid id decides which list i indexes; putExtra with
     * the bean requires PlayerBean and TeamBean to be Serializable or Parcelable.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.id_player_gridv:
                PlayerBean player = mPlayers.get(i);
                Intent intent1 = new Intent(aty, BallPlayerDetailAty.class);
                intent1.putExtra("key_model", player);
                showActivity(aty, intent1);
                break;
            case R.id.id_team_gridv:
                TeamBean team = mTeams.get(i);
                Intent intent = new Intent(aty, TeamBoardAty.class);
                intent.putExtra("key_model", team);
                showActivity(aty, intent);
                break;
        }
    }
}
