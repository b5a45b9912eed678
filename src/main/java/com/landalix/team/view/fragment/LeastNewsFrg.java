/*
 * Shows a team dashboard of up to nine short lists: recruit notices, sign letters, sign requests,
 * photos, videos, finished and upcoming games, and two coach notice lists. initView builds the
 * photo, video and game lists for every user, then setData builds the extra lists that match the
 * "player_id" preference (1 or 2). initData sends one HomPresenter request per visible list, each
 * with a numeric tag. updateViewWithLoadMore uses that tag to replace the matching backing list in
 * place and notify its adapter. Pull-to-refresh reruns initData, and two EventBus events rerun
 * setData and then initData.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.LeastNewsAdp1;
import com.landalix.team.adapter.LeastNewsAdp2;
import com.landalix.team.adapter.LeastNewsAdp3;
import com.landalix.team.adapter.LeastNewsAdp4;
import com.landalix.team.adapter.LeastNewsAdp5;
import com.landalix.team.adapter.LeastNewsAdp6;
import com.landalix.team.adapter.LeastNewsAdp7;
import com.landalix.team.adapter.LeastNewsAdp8;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.FindPeopleDetail;
import com.landalix.team.view.activity.GameDetailAty;
import com.landalix.team.view.activity.LookPicDetailAty;
import com.landalix.team.view.activity.LookVideoDetailAty;
import com.landalix.team.view.activity.SignLetterDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;
import com.elvivia.lib_comview.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that pulling the SmartRefreshLayout calls onRefresh, which
 * requests every list again.
 */
public class LeastNewsFrg extends BaseCommFrg implements OnRefreshListener {


    /**
     * None of the nine RecyclerViews is assigned in this class, yet initView uses them at once, so
     * they must be bound before initView runs.
     */
    public RecyclerView mRecycle1;
    public RecyclerView mRecycle2;
    public RecyclerView mRecycle3;
    public RecyclerView mRecycle4;
    public RecyclerView mRecycle5;
    public RecyclerView mRecycle6;
    public RecyclerView mRecycle7;
    public RecyclerView mRecycle8;
    public RecyclerView mRecycle9;
    /**
     * Not assigned here either; initView, initData and every response call it.
     */
    SmartRefreshLayout mSmartRefresh;

    /**
     * Adapters 4 to 7 are created in initView for every role; adapters 1 to 3 and 8 to 9 exist
     * only after setData has seen the matching "player_id".
     */
    private LeastNewsAdp1 mLeastNewsAdp1;
    private LeastNewsAdp2 mLeastNewsAdp2;
    private LeastNewsAdp3 mLeastNewsAdp3;
    private LeastNewsAdp4 mLeastNewsAdp4;
    private LeastNewsAdp5 mLeastNewsAdp5;
    private LeastNewsAdp6 mLeastNewsAdp6;
    private LeastNewsAdp7 mLeastNewsAdp7;
    private LeastNewsAdp8 mLeastNewsAdp8;
    /**
     * Typed as LeastNewsAdp8 because list 9 reuses the same adapter class as list 8, over its own
     * backing list.
     */
    private LeastNewsAdp8 mLeastNewsAdp9;

    /**
     * Each adapter is built over one of these list instances, so responses clear and refill them
     * in place; assigning a new list would leave the adapter showing the old one. Click handlers
     * also index these lists by adapter position.
     */
    private List<RecruitBean> mLeast1 = new ArrayList<>();
    private List<MessageBean> mLeast2 = new ArrayList<>();
    private List<MessageBean> mLeast3 = new ArrayList<>();
    /**
     * mLeast8 and mLeast9 are declared out of numeric order; they hold the coach notices for tags
     * 8 and 9.
     */
    private List<MessageTankBean2> mLeast8 = new ArrayList<>();
    private List<MessageTankBean2> mLeast9 = new ArrayList<>();
    private List<VideoPicBean> mLeast4 = new ArrayList<>();
    private List<VideoPicBean> mLeast5 = new ArrayList<>();
    private List<GameBean> mLeast6 = new ArrayList<>();
    private List<GameBean> mLeast7 = new ArrayList<>();


    @Override
    public View loadView(LayoutInflater inflater, View view) {
        // Inflates frg_least_news with no parent and hands the result to the base class's
        // loadView.
        return super.loadView(inflater, inflater.inflate(R.layout.frg_least_news, null, false));
    }

    @Override
    public void initPresenter() {
        // initData and the responses cast this to HomPresenter, so replacing it with another
        // presenter type breaks those casts.
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Only lists 1 to 7 are checked. For example, a coach whose lists 8 and 9 hold two notices
        // each, while lists 4 to 7 are empty, gets false here.
        return !(mLeast1.isEmpty() && mLeast2.isEmpty() && mLeast3.isEmpty()
                && mLeast4.isEmpty() && mLeast5.isEmpty() && mLeast6.isEmpty() && mLeast7.isEmpty());
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this relies on initView running once per instance.
        EventBus.getDefault().register(this);

        mSmartRefresh.setOnRefreshListener(this);

        // Lists 1, 8 and 9 start hidden and only setData shows them for the matching role. Lists 2
        // and 3 stay visible unless the coach branch hides them.
        mRecycle1.setVisibility(View.GONE);
        mRecycle8.setVisibility(View.GONE);
        mRecycle9.setVisibility(View.GONE);

        // Lists 4 to 7 are set up for every role because initData requests photos, videos and
        // games whenever a team is bound.
        mRecycle4.setLayoutManager(new LinearLayoutManager(frg));
        mRecycle4.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
        mLeastNewsAdp4 = new LeastNewsAdp4(R.layout.item_pic_video, mLeast4);
        mRecycle4.setAdapter(mLeastNewsAdp4);
        // The position indexes mLeast4 directly, which is the same list the adapter displays, so
        // both stay aligned.
        mLeastNewsAdp4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看图片详情
                VideoPicBean mVideoPicBean = mLeast4.get(position);
                Intent intent = new Intent(frg, LookPicDetailAty.class);
                intent.putExtra("key_model", mVideoPicBean);
                showActivity(frg, intent);
            }
        });

        // The video list uses the same item layout as the photo list, but its clicks open the
        // video detail screen instead.
        mRecycle5.setLayoutManager(new LinearLayoutManager(frg));
        mRecycle5.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
        mLeastNewsAdp5 = new LeastNewsAdp5(R.layout.item_pic_video, mLeast5);
        mRecycle5.setAdapter(mLeastNewsAdp5);
        mLeastNewsAdp5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看视频
                VideoPicBean mVideoPicBean = mLeast5.get(position);
                Intent intent = new Intent(frg, LookVideoDetailAty.class);
                intent.putExtra("key_model", mVideoPicBean);
                showActivity(frg, intent);
            }
        });

        mRecycle6.setLayoutManager(new LinearLayoutManager(frg));
        mRecycle6.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
        // The last argument is 0 here and 1 for list 7; apart from that and the data, the two game
        // lists are configured the same.
        mLeastNewsAdp6 = new LeastNewsAdp6(R.layout.item_game, mLeast6, 0);
        mRecycle6.setAdapter(mLeastNewsAdp6);
        // Only the two team image ids open a team board, passing team A or team B of the clicked
        // game; any other child id falls through the switch and does nothing.
        mLeastNewsAdp6.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean mGameBean = mLeast6.get(position);
                switch (view.getId()) {
                    case R.id.id_team_1_img://A队
                        Intent intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", mGameBean.getTeamA());
                        showActivity(frg, intent);
                        break;
                    case R.id.id_team_2_img://B队
                        Intent intent2 = new Intent(frg, TeamBoardAty.class);
                        intent2.putExtra("key_model", mGameBean.getTeamB());
                        showActivity(frg, intent2);
                        break;
                }
            }
        });
        // A click on the row itself, rather than on a team image, opens the game detail.
        mLeastNewsAdp6.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean gameBean = mLeast6.get(position);
                Intent intent1 = new Intent(frg, GameDetailAty.class);//赛事详情
                // The "pos" value 5 matches gameStatus "5", the filter of the tag-6 request that
                // fills this list; list 7 sends 10, matching its own filter "10".
                intent1.putExtra("pos", 5);
                intent1.putExtra("key_model", gameBean);
                showActivity(frg, intent1);
            }
        });

        mRecycle7.setLayoutManager(new LinearLayoutManager(frg));
        mRecycle7.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
        mLeastNewsAdp7 = new LeastNewsAdp7(R.layout.item_game, mLeast7, 1);
        mRecycle7.setAdapter(mLeastNewsAdp7);
        mLeastNewsAdp7.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean mGameBean = mLeast7.get(position);
                switch (view.getId()) {
                    case R.id.id_team_1_img://A队
                        Intent intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", mGameBean.getTeamA());
                        showActivity(frg, intent);
                        break;
                    case R.id.id_team_2_img://B队
                        Intent intent2 = new Intent(frg, TeamBoardAty.class);
                        intent2.putExtra("key_model", mGameBean.getTeamB());
                        showActivity(frg, intent2);
                        break;
                }
            }
        });
        mLeastNewsAdp7.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean gameBean = mLeast7.get(position);
                Intent intent1 = new Intent(frg, GameDetailAty.class);//赛事详情
                intent1.putExtra("pos", 10);
                intent1.putExtra("key_model", gameBean);
                showActivity(frg, intent1);
            }
        });
        // setData runs last, so the role-specific lists are set up before the first initData
        // request is sent.
        setData();
    }


    /**
     * Reads "player_id" separately for each branch: 1 builds lists 1 to 3, 2 builds lists 8 and 9
     * and hides lists 2 and 3, and any other value builds nothing. eventUpdate calls this again,
     * which creates new adapters and listeners over the same backing lists.
     */
    private void setData() {
        // Recruit notices are shown only to players, matching the tag-1 request and the tag-1
        // handling in updateViewWithLoadMore.
        if (SPUtils.getInteger("player_id") == 1) {//1.球员(队员)
            mRecycle1.setVisibility(View.VISIBLE);
            mRecycle1.setLayoutManager(new LinearLayoutManager(frg));
            mRecycle1.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
            mLeastNewsAdp1 = new LeastNewsAdp1(R.layout.item_find_team, mLeast1);
            mRecycle1.setAdapter(mLeastNewsAdp1);
            // Opens the recruit detail screen with the whole clicked bean as "key_model".
            mLeastNewsAdp1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecruitBean recruitBean = mLeast1.get(position);
                    //球队招生详情
                    Intent intent1 = new Intent(frg, FindPeopleDetail.class);
                    intent1.putExtra("key_model", recruitBean);
                    showActivity(frg, intent1);
                }
            });


            // Also hides lists 8 and 9 again, in case an earlier setData call for a coach had
            // shown them.
            mRecycle2.setVisibility(View.VISIBLE);
            mRecycle3.setVisibility(View.VISIBLE);
            mRecycle8.setVisibility(View.GONE);
            mRecycle9.setVisibility(View.GONE);

            mRecycle2.setLayoutManager(new LinearLayoutManager(frg));
            mRecycle2.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
            mLeastNewsAdp2 = new LeastNewsAdp2(R.layout.item_sign_letter, mLeast2);
            mRecycle2.setAdapter(mLeastNewsAdp2);
            mLeastNewsAdp2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //签约函列表
                    MessageBean requestModel = mLeast2.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    // "player_id" is read again at click time. The listener exists only because
                    // setData saw 1, so the id-only path is taken only if the preference has
                    // changed since then.
                    if(SPUtils.getInteger("player_id") == 1){//球员
                        intent.putExtra("key_model", requestModel);
                    }else {
                        intent.putExtra("key_id", requestModel.getId());
                    }
                    showActivity(frg, intent);
                }
            });

            mRecycle3.setLayoutManager(new LinearLayoutManager(frg));
            mRecycle3.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
            mLeastNewsAdp3 = new LeastNewsAdp3(R.layout.item_sign_letter, mLeast3);
            mRecycle3.setAdapter(mLeastNewsAdp3);
            // Same hand-off as list 2, but over mLeast3, which holds the type-1 messages requested
            // under tag 3.
            mLeastNewsAdp3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //求签约列表
                    MessageBean requestModel = mLeast3.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    if(SPUtils.getInteger("player_id") == 1){//球员
                        intent.putExtra("key_model", requestModel);
                    }else {
                        intent.putExtra("key_id", requestModel.getId());
                    }
                    showActivity(frg, intent);
                }
            });
        }

        // A separate check rather than an else branch, so a value that is neither 1 nor 2 skips
        // both blocks.
        if (SPUtils.getInteger("player_id") == 2) {//球队教练组
            mRecycle8.setVisibility(View.VISIBLE);
            mRecycle9.setVisibility(View.VISIBLE);
            // Hides lists 2 and 3 again, in case an earlier setData call for a player had shown
            // them.
            mRecycle2.setVisibility(View.GONE);
            mRecycle3.setVisibility(View.GONE);
            mRecycle8.setLayoutManager(new LinearLayoutManager(frg));
            mRecycle8.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
            mLeastNewsAdp8 = new LeastNewsAdp8(R.layout.item_sign_letter, mLeast8);
            mRecycle8.setAdapter(mLeastNewsAdp8);
            mLeastNewsAdp8.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageTankBean2 mMessageTankBean = mLeast8.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    // Unlike the other lists, "key_id" carries the id of the nested message and
                    // "key_model" carries the notice's own id instead of a bean.
                    intent.putExtra("key_id", mMessageTankBean.getMessage().getId());
                    intent.putExtra("key_model", mMessageTankBean.getId());
                    showActivity(frg, intent);
                }
            });

            mRecycle9.setLayoutManager(new LinearLayoutManager(frg));
            mRecycle9.setHasFixedSize(true);//Item变化不会影响RecyclerView的宽高
            // A second instance of LeastNewsAdp8, bound to mLeast9, so clicks below must index
            // mLeast9 and not mLeast8.
            mLeastNewsAdp9 = new LeastNewsAdp8(R.layout.item_sign_letter, mLeast9);
            mRecycle9.setAdapter(mLeastNewsAdp9);
            mLeastNewsAdp9.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageTankBean2 mMessageTankBean = mLeast9.get(position);
                    Intent intent = new Intent(frg, SignLetterDetailAty.class);
                    intent.putExtra("key_id", mMessageTankBean.getMessage().getId());
                    intent.putExtra("key_model", mMessageTankBean.getId());
                    // Only list 9 also sends the notice's confirm status, as "key_data".
                    intent.putExtra("key_data", mMessageTankBean.getConfirmStatus());
                    showActivity(frg, intent);
                }
            });
        }
    }


    @Override
    public void initData() {
        // Nothing is requested while no team is bound: the refresh ends and the lists keep whatever
        // they last held.
        if (StringUtils.isEmpty(SPUtils.get("team_id"))) {//没有绑定球队
            mSmartRefresh.finishRefresh(true);
            return;
        }
        // Only player_id 1 takes this branch. Only player_id 2 sends the coaching
        // requests for tags 8 and 9.
        if (SPUtils.getInteger("player_id") == 1) {//1.球员(队员)
            //招生资讯
            RecruitReq requestModel = new RecruitReq();
            // Every request here asks for page 1 with page size 2, sorted newest first, so each
            // list asks for at most two entries.
            requestModel.setOrderby("opTime desc");
            requestModel.setIsEnabled(1);
            requestModel.setTeamId(SPUtils.get("team_id"));
            requestModel.setIsPublic(1);
            requestModel.setCurrentPage(1);
            // Paired with tag 1 in updateViewWithLoadMore, which fills mLeast1.
            requestModel.setPageSize(2);
            ((com.landalix.team.presenter.HomPresenter) presenter).getListRecruit(false, requestModel, 1);

            //签约函列表
            MessageReq requestModel2 = new MessageReq();
            // Type 2 goes out under tag 2 and fills mLeast2; the next request sends type 1 under
            // tag 3, so a request's type and its tag do not line up.
            requestModel2.setType(2);
            requestModel2.setOrderby("opTime desc");
            requestModel2.setIsEnabled(1);
            requestModel2.setCurrentPage(1);
            requestModel2.setPageSize(2);
            ((com.landalix.team.presenter.HomPresenter) presenter).listMessage(false, requestModel2, 2);

            //求签约资讯
            MessageReq requestModel3 = new MessageReq();
            // Fills mLeast3 through the "3" branch of updateViewWithLoadMore.
            requestModel3.setType(1);
            requestModel3.setOrderby("opTime desc");
            requestModel3.setIsEnabled(1);
            requestModel3.setCurrentPage(1);
            requestModel3.setPageSize(2);
            ((com.landalix.team.presenter.HomPresenter) presenter).listMessage(false, requestModel3, 3);

        } else if (SPUtils.getInteger("player_id") == 2) {//2球队教练组

            //1。球员求添加通知
            MessageTankReq requestModel = new MessageTankReq();
            // The notice requests set no team id and no sort order, unlike every other request in
            // this method.
            requestModel.setType(1);
            requestModel.setIsEnabled(1);
            requestModel.setCurrentPage(1);
            requestModel.setPageSize(2);
            ((com.landalix.team.presenter.HomPresenter) presenter).listMessageTank(false, requestModel, 8);

            //2。球员求签约通知
            MessageTankReq requestModel2 = new MessageTankReq();
            // Type 2 notices come back under tag 9 and fill mLeast9; the type-1 request above
            // comes back under tag 8.
            requestModel2.setType(2);
            requestModel2.setIsEnabled(1);
            requestModel2.setCurrentPage(1);
            requestModel2.setPageSize(2);
            ((com.landalix.team.presenter.HomPresenter) presenter).listMessageTank(false, requestModel2, 9);
        }

        //4。照片列表
        PhoneGroupReq req = new PhoneGroupReq();
        // The photo, video and game requests below run for any role once a team is bound, matching
        // the adapters that initView always builds.
        req.setOrderby("createTime desc");
        req.setStatus("1");//	审核通过的
        req.setTeamId(SPUtils.get("team_id"));
        req.setViewType("2");//	状态： 1所有 2队员可见
        req.setIsEnabled("1");
        req.setCurrentPage(1);
        req.setPageSize(2);
        ((HomPresenter) presenter).getListPhoto(false, req, 4);

        //5。视频列表
        VideoReq reqest = new VideoReq();
        reqest.setStatus("1");//审核已通过的
        reqest.setOrderby("createTime desc");
        reqest.setTeamId(SPUtils.get("team_id"));
        reqest.setViewType("2");//可查看状态 1.所有 2.队员
        reqest.setIsEnabled("1");
        reqest.setCurrentPage(1);
        reqest.setPageSize(2);
        ((HomPresenter) presenter).getListVideo(false, reqest, 5);

        //赛程/赛果
        GameReq requestModel5 = new GameReq();
        requestModel5.setTeamId(SPUtils.get("team_id"));
        // Both game requests send this same condition string, team id, sort order and page, and
        // differ only in gameStatus and tag.
        requestModel5.setCondition("and u.teamBOperation =1");
        requestModel5.setOrderby("beginTime desc");//比赛开始时间倒序
        requestModel5.setGameStatus("5");//已结束
        requestModel5.setPageSize(2);
        requestModel5.setCurrentPage(1);
        ((com.landalix.team.presenter.HomPresenter) presenter).getListGame(false, requestModel5, 6);

        GameReq mGameReq = new GameReq();
        mGameReq.setTeamId(SPUtils.get("team_id"));
        mGameReq.setCondition("and u.teamBOperation =1");
        mGameReq.setOrderby("beginTime desc");//比赛开始时间倒序
        mGameReq.setGameStatus("10");//未开始
        mGameReq.setPageSize(2);
        mGameReq.setCurrentPage(1);
        ((com.landalix.team.presenter.HomPresenter) presenter).getListGame(false, mGameReq, 7);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only initData runs, so the adapters and listeners built by setData are kept; a change of
        // role is picked up only through eventUpdate.
        initData();
    }

    @Override
    public <T> void updateViewWithLoadMore(T obj, boolean isLoad, String tag) {
        // Runs on every response, null included. A player sends seven requests and a coach six, so
        // the first response to arrive ends the refresh animation.
        mSmartRefresh.finishRefresh(true);
        // A null result leaves every list unchanged, while an empty list clears the matching list
        // and notifies its adapter, so entries that are gone no longer show.
        if (obj != null) {
            if (TextUtils.equals(tag, "1")) {//1.最新招生简章 且登陆的是队员
                // Tag 1 is applied only while "player_id" is still 1; otherwise the response is
                // dropped and mLeast1 is left as it was.
                if (SPUtils.getInteger("player_id") == 1) {//1.球员(队员)
                    List<RecruitBean> model = (List<RecruitBean>) obj;
                    // Cleared and refilled in place so that the list object the adapter holds
                    // still holds the new data.
                    mLeast1.clear();
                    if (!model.isEmpty() && model.size() > 0) {
                        mLeast1.addAll(model);
                    }
                    mLeastNewsAdp1.notifyDataSetChanged();
                }
            } else if (TextUtils.equals(tag, "2")) {//2.签约函列表
                // The cast is unchecked; a response under tag 2 must really be a list of
                // MessageBean, or the error shows up later when an element is read.
                List<MessageBean> model2 = (List<MessageBean>) obj;
                mLeast2.clear();
                if (!model2.isEmpty() && model2.size() > 0) {
                    mLeast2.addAll(model2);
                }
                mLeastNewsAdp2.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "3")) {//3.有意向签约的通知
                List<MessageBean> model3 = (List<MessageBean>) obj;
                mLeast3.clear();
                if (!model3.isEmpty() && model3.size() > 0) {
                    mLeast3.addAll(model3);
                }
                mLeastNewsAdp3.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "4")) {//4.照片列表
                List<VideoPicBean> model = (List<VideoPicBean>) obj;
                mLeast4.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast4.addAll(model);
                }
                mLeastNewsAdp4.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "5")) {//5.视频列表
                List<VideoPicBean> model = (List<VideoPicBean>) obj;
                mLeast5.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast5.addAll(model);
                }
                mLeastNewsAdp5.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "6")) {//6.赛结果
                List<GameBean> model = (List<GameBean>) obj;
                mLeast6.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast6.addAll(model);
                }
                mLeastNewsAdp6.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "7")) {//7.赛程
                List<GameBean> model = (List<GameBean>) obj;
                mLeast7.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast7.addAll(model);
                }
                mLeastNewsAdp7.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "8")) {//8.球员求添加通知
                // Tags 8 and 9 carry MessageTankBean2 entries; a tag that matches none of these
                // branches is ignored once the refresh has been finished.
                List<MessageTankBean2> model = (List<MessageTankBean2>) obj;
                mLeast8.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast8.addAll(model);
                }
                mLeastNewsAdp8.notifyDataSetChanged();
            } else if (TextUtils.equals(tag, "9")) {//9.球员求签约通知
                List<MessageTankBean2> model = (List<MessageTankBean2>) obj;
                mLeast9.clear();
                if (!model.isEmpty() && model.size() > 0) {
                    mLeast9.addAll(model);
                }
                mLeastNewsAdp9.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so events are no longer delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, where runOnUiThread runs its task at once, so
     * setData and initData run in this same call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        // A type-404 event triggers a reload only when the PlayerBean's team has a non-empty id,
        // and only if the fragment is still added.
        if(event.type == 404 ){//签约 通知
            PlayerBean baseTeamBean = (PlayerBean) event.model;//签约的球队信息
            if(!StringUtils.isEmpty(baseTeamBean.getTeam().getId())){
                if (!isAdded()) {
                    return;
                }
                // setData comes first so that the adapters for the current role exist before
                // initData's responses try to notify them.
                frg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                        initData();
                    }
                });
            }
        }else if(TextUtils.equals("刷新球队数据",event.data)){
            if (!isAdded()) {
                return;
            }
            PlayerBean baseTeamBean = (PlayerBean) event.model;
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setData();
                    initData();
                }
            });
        }
    }
}
