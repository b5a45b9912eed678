/*
 * Builds a home screen inside a pull-to-refresh layout: a banner carousel, two short match lists
 * (upcoming and finished), and a news list. loadData sends the requests through HomPresenter.
 * Replies return to updateViewWithTag (banners and a single news item) or to
 * updateViewWithLoadMore (match lists and news), which route on the type tag. Refresh reloads
 * everything, while load-more fetches only further news. Header taps post a BaseEvent with data
 * "Game" that GameFrg uses to switch pages, and a "点击banner" event asks the presenter for one news
 * item.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.adapter.BannerPagerAdapter;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.bean.BannerBean;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.view.activity.GameDetailAty;
import com.landalix.team.view.activity.HeadNewsAty;
import com.landalix.team.view.activity.HeadNewsDetail;
import com.landalix.team.view.activity.TeamBoardAty;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.banner.BannerIndicator;
import com.elvivia.lib_comview.view.banner.LoopViewPager;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadLineFrg extends BaseCommFrg implements OnRefreshListener , OnLoadmoreListener, AdapterView.OnItemClickListener {

    SmartRefreshLayout mCommSmartRefresh;

    FrameLayout mLayoutBanner;
    LoopViewPager mViewpager;
    BannerIndicator mIndicator;


    MyListView mListvNewGame;
    MyListView mListvOldGame;
    MyListView mListvNews;
    private BannerPagerAdapter mBannerAdp;
    /**
     * This is the banner adapter's backing list, refilled in place on each non-empty banner reply.
     */
    private List<BannerBean> mSaveBanners=new ArrayList<>();

    private CommonAdapter<GameBean> mNewGameAdp;
    /**
     * Each list backs its CommonAdapter, so replies change it in place and then notify; a new list
     * would not reach the adapter.
     */
    private List<GameBean> mNewGames=new ArrayList<>();
    private CommonAdapter<GameBean> mOldGameAdp;
    private List<GameBean> mOldGames=new ArrayList<>();
    private CommonAdapter<NewsBean> mNewsAdp;
    private List<NewsBean> mNews=new ArrayList<>();

    TextView mTxtNoNewGame;
    TextView mTxtNoOldGame;
    TextView mTxtHeadNews;

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        View rootView = inflater.inflate(R.layout.frg_head_line, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initPresenter() {
        presenter=new HomPresenter();
    }

    @Override
    public void initView() {

        // This registration is undone in onDetach; the pair must stay together so the bus drops
        // the fragment.
        EventBus.getDefault().register(this);

        mCommSmartRefresh.setOnRefreshListener(this);
        mCommSmartRefresh.setOnLoadmoreListener(this);

        // The banner height keeps a 450:1125 ratio to the screen width. A 1080 px screen gives
        // 1080*450/1125 = 432 px. Multiplying before dividing keeps integer division from
        // truncating the ratio to zero.
        int wight= DensityUtils.getScreenW(getActivity());
        mLayoutBanner.getLayoutParams().height=wight*450/1125;
        // Without a new layout pass the changed height would not take effect.
        mLayoutBanner.requestLayout();

    }

    @Override
    public void initData() {
        // All three adapters are built before loadData runs, because updateViewWithLoadMore calls
        // notifyDataSetChanged on them when replies arrive.
        mNewGameAdp=new CommonAdapter<GameBean>(frg,mNewGames,R.layout.item_game) {
            @Override
            public void convert(ViewHolder holder, GameBean bean) {

                LinearLayout linearLayout=(LinearLayout) holder.getViewById(R.id.id_root_linear);
                // Rows alternate by position: even rows get color_203b66 and odd rows
                // color_49699c, both at alpha 80 out of 255. The history list below swaps the
                // order.
                if (holder.getPosition()%2==0){
                    linearLayout.setBackgroundResource(R.color.color_203b66);
                    linearLayout.getBackground().setAlpha(80);
                }else {
                    linearLayout.setBackgroundResource(R.color.color_49699c);
                    linearLayout.getBackground().setAlpha(80);
                }

                // Each team is held in a final local so the click listener opens the board for
                // this row's team, not a later row's.
                final TeamBean mTeamA=bean.getTeamA();
                holder.setClrcleImageByUrl(R.id.id_team_1_img, ImageUtil.getRurl(mTeamA.getIconUrl()),R.drawable.ic_default_team_roll,frg);
                holder.setText(R.id.id_team_1_name,mTeamA.getTeamTitle());
                holder.getViewById(R.id.id_team_1_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(frg,TeamBoardAty.class);
                        intent.putExtra("key_model",mTeamA);
                        showActivity(frg,intent);
                    }
                });

                final TeamBean mTeamB=bean.getTeamB();
                holder.setClrcleImageByUrl(R.id.id_team_2_img, ImageUtil.getRurl(mTeamB.getIconUrl()),R.drawable.ic_default_team_roll,frg);
                holder.setText(R.id.id_team_2_name,mTeamB.getTeamTitle());
                holder.getViewById(R.id.id_team_2_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(frg,TeamBoardAty.class);
                        intent.putExtra("key_model",mTeamB);
                        showActivity(frg,intent);
                    }
                });

                ImageUtil.setImg((ImageView) holder.getViewById(R.id.id_rule_img),bean.getTeamType());
                holder.setText(R.id.id_cup_txt,bean.getCup().getName());
                holder.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yy-MM-dd HH:mm",bean.getBeginTime()));
                // The place text is cut to five characters. A seven-character address shows its
                // first five, and one of five or fewer is shown whole.
                if (bean.getAddress().length()>5){
                    holder.setText(R.id.id_team_place_txt,bean.getAddress().substring(0,5));
                }else {
                    holder.setText(R.id.id_team_place_txt,bean.getAddress());
                }
                //未开始
                holder.setVisible(R.id.id_pk_img,true);
                // Upcoming matches show the versus image and hide the score block; the history
                // adapter does the reverse.
                holder.setVisible(R.id.id_score_linear,false);
            }
        };
        mListvNewGame.setAdapter(mNewGameAdp);
        mListvNewGame.setOnItemClickListener(this);

        // Uses the same row layout as the upcoming list, with the row colours starting the other
        // way and the score shown.
        mOldGameAdp=new CommonAdapter<GameBean>(frg,mOldGames,R.layout.item_game) {
            @Override
            public void convert(ViewHolder holder, GameBean bean) {

                LinearLayout linearLayout=(LinearLayout) holder.getViewById(R.id.id_root_linear);
                if (holder.getPosition()%2==0){
                    linearLayout.setBackgroundResource(R.color.color_49699c);
                    linearLayout.getBackground().setAlpha(80);
                }else {
                    linearLayout.setBackgroundResource(R.color.color_203b66);
                    linearLayout.getBackground().setAlpha(80);
                }

                final TeamBean mTeamA=bean.getTeamA();
                holder.setClrcleImageByUrl(R.id.id_team_1_img, ImageUtil.getRurl(mTeamA.getIconUrl()),R.drawable.ic_default_team_roll,frg);
                holder.setText(R.id.id_team_1_name,mTeamA.getTeamTitle());
                holder.getViewById(R.id.id_team_1_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(frg,TeamBoardAty.class);
                        intent.putExtra("key_model",mTeamA);
                        showActivity(frg,intent);
                    }
                });

                final TeamBean mTeamB=bean.getTeamB();
                holder.setClrcleImageByUrl(R.id.id_team_2_img, ImageUtil.getRurl(mTeamB.getIconUrl()),R.drawable.ic_default_team_roll,frg);
                holder.setText(R.id.id_team_2_name,mTeamB.getTeamTitle());
                holder.getViewById(R.id.id_team_2_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(frg,TeamBoardAty.class);
                        intent.putExtra("key_model",mTeamB);
                        showActivity(frg,intent);
                    }
                });

                ImageUtil.setImg((ImageView) holder.getViewById(R.id.id_rule_img),bean.getTeamType());
                holder.setText(R.id.id_cup_txt,bean.getCup().getName());
                holder.setText(R.id.id_team_time_txt, TimeUtils.getDataTime("yy-MM-dd HH:mm",bean.getBeginTime()));
                if (bean.getAddress().length()>5){
                    holder.setText(R.id.id_team_place_txt,bean.getAddress().substring(0,5));
                }else {
                    holder.setText(R.id.id_team_place_txt,bean.getAddress());
                }
                //比分
                holder.setVisible(R.id.id_pk_img,false);
                holder.setVisible(R.id.id_score_linear,true);
                // The score reads as "A : B", so scores 2 and 1 give "2 : 1".
                holder.setText(R.id.id_score_txt,""+bean.getScoreA()+" : "+bean.getScoreB());

            }
        };
        mListvOldGame.setAdapter(mOldGameAdp);
        mListvOldGame.setOnItemClickListener(this);

        mNewsAdp=new CommonAdapter<NewsBean>(frg,mNews,R.layout.item_news) {
            @Override
            public void convert(ViewHolder holder, NewsBean bean) {
                holder.setClrcleTwoImageByUrl(R.id.id_news_img, bean.getThumbnail(),R.drawable.ic_default_news,frg);
                holder.setText(R.id.id_news_title_txt,bean.getTitle());
                holder.setText(R.id.id_news_time_txt, TimeUtils.getDataTime(bean.getCreateTime()));
                holder.setText(R.id.textView2,""+bean.getComments());
            }
        };
        mListvNews.setAdapter(mNewsAdp);
        mListvNews.setOnItemClickListener(this);


        // The first load is a full refresh, so banners, both match lists and news are all
        // requested.
        loadData(false);
    }

    /**
     * 获取数据
     * @param isLoadMore 是否加载更多
     */
    public void loadData(boolean isLoadMore){
        // Banners and both match lists are requested only on refresh. A load-more asks for news
        // alone, so the match lists keep their last refresh result.
        if (!isLoadMore){
            //轮播图
            ((HomPresenter)presenter).getBanners(1);

            //最新赛事
            GameReq req=new GameReq();
            req.setCondition("and u.teamBOperation =1");
            req.setOrderby("beginTime asc");
            req.setTeamType("0");
            req.setGameStatus("5");
            // Each match list asks for two matches. updateViewWithLoadMore routes the tag "5" to
            // the upcoming list and "10" to the history list, matching the numbers passed with
            // each request.
            req.setPageSize(2);
            ((HomPresenter)presenter).getListGame(isLoadMore,req,5);

            //历史赛事
            GameReq req1=new GameReq();
            req1.setCondition("and u.teamBOperation =1");
            req1.setOrderby("beginTime desc");
            req1.setTeamType("0");
            req1.setGameStatus("10");
            req1.setPageSize(2);
            ((HomPresenter)presenter).getListGame(isLoadMore,req1,10);
        }

        //新闻
        NewsReq req3=new NewsReq();
        // This is the same news filter and sort that GrassBallFrg sends.
        req3.setCondition("and id>1");
        req3.setOrderby("startTime desc");
        req3.setStatus("2");
        req3.setIsEnabled("1");
        ((HomPresenter)presenter).getListNews(isLoadMore,req3);
    }


    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_look_head_news:
            case R.id.id_look_more_news:
                showActivity(frg,HeadNewsAty.class);
                break;

            case R.id.id_look_news_game:
                BaseEvent event=new BaseEvent();
                event.data="Game";
                event.type=0;
                EventBus.getDefault().post(event);
                break;

            case R.id.id_look_history_game:
                BaseEvent event1=new BaseEvent();
                event1.data="Game";
                event1.type=1;
                EventBus.getDefault().post(event1);
                break;
        }
    }


    @Override
    public <T> void updateViewWithTag(T data, String type) {
        // Both finish calls run on every reply, null included, so neither the refresh header nor
        // the load footer keeps spinning whichever request answered.
        mCommSmartRefresh.finishRefresh(true);
        mCommSmartRefresh.finishLoadmore(true);
        if (data==null){
            return;
        }
        if (TextUtils.equals(type,"get_banner")){
            List<BannerBean> beans= (List<BannerBean>) data;
            // An empty banner list hides the whole banner frame. A non-empty one refills the list,
            // builds a new adapter and rebinds the indicator to the pager.
            if (beans.isEmpty()){
                mLayoutBanner.setVisibility(View.GONE);
            }else {
                mLayoutBanner.setVisibility(View.VISIBLE);

                mSaveBanners.clear();
                mSaveBanners.addAll(beans);
                mBannerAdp = new BannerPagerAdapter(mSaveBanners,frg);

                mViewpager.setAdapter(mBannerAdp);
                mIndicator.setViewPager(mViewpager);
            }
        }else if (TextUtils.equals("100",type)){
            NewsBean bean= (NewsBean) data;
            Intent intent=new Intent(frg,HeadNewsDetail.class);
            intent.putExtra("key_model",bean);
            showActivity(frg,intent);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String type) {
        mCommSmartRefresh.finishRefresh(true);
        mCommSmartRefresh.finishLoadmore(true);
        if (data==null){
            return;
        }
        // Match lists are always replaced, never appended, because they are only requested on
        // refresh. An empty result swaps the list for its "no games" text.
        if (TextUtils.equals(type,"5")){
            mNewGames.clear();
            List<GameBean> beans= (List<GameBean>) data;
            mNewGames.addAll(beans);
            mNewGameAdp.notifyDataSetChanged();
            if (mNewGames.isEmpty()){
                mTxtNoNewGame.setVisibility(View.VISIBLE);
                mListvNewGame.setVisibility(View.GONE);
            }else {
                mTxtNoNewGame.setVisibility(View.GONE);
                mListvNewGame.setVisibility(View.VISIBLE);
            }
        }else if (TextUtils.equals(type,"10")){
            mOldGames.clear();
            List<GameBean> beans= (List<GameBean>) data;
            mOldGames.addAll(beans);
            mOldGameAdp.notifyDataSetChanged();
            if (mOldGames.isEmpty()){
                mTxtNoOldGame.setVisibility(View.VISIBLE);
                mListvOldGame.setVisibility(View.GONE);
            }else {
                mTxtNoOldGame.setVisibility(View.GONE);
                mListvOldGame.setVisibility(View.VISIBLE);
            }
        }else if (TextUtils.equals(type,"get_news")){
            List<NewsBean> beans= (List<NewsBean>) data;
            // News is appended on load-more. The empty check covers the whole list, so an empty
            // further page keeps the existing news visible and shows no empty text.
            if (!isLoadMore){
                mNews.clear();
            }
            mNews.addAll(beans);
            mNewsAdp.notifyDataSetChanged();
            if (mNews.isEmpty()){
                mTxtHeadNews.setVisibility(View.VISIBLE);
                mListvNews.setVisibility(View.GONE);
            }else {
                mTxtHeadNews.setVisibility(View.GONE);
                mListvNews.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports content unconditionally, unlike GrassBallFrg, which checks whether its list is
     * empty.
     */
    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads every section.
        loadData(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // A load-more fetches only the next news page.
        loadData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // One listener serves all three lists. The parent's id decides which backing list pos
        // indexes into, and match details receive 5 or 10 as "pos", matching the request tags.
        switch (parent.getId()){
            case R.id.id_new_game_listv:
                GameBean bean=mNewGames.get(pos);
                Intent intent=new Intent(frg,GameDetailAty.class);
                intent.putExtra("pos",5);
                intent.putExtra("key_model",bean);
                showActivity(frg,intent);
                break;

            case R.id.id_old_game_listv:
                GameBean bean1=mOldGames.get(pos);
                Intent intent1=new Intent(frg,GameDetailAty.class);
                intent1.putExtra("pos",10);
                intent1.putExtra("key_model",bean1);
                showActivity(frg,intent1);
                break;

            case R.id.id_head_news_listv:
                NewsBean bean2=mNews.get(pos);
                Intent intent2=new Intent(frg,HeadNewsDetail.class);
                intent2.putExtra("key_model",bean2);
                showActivity(frg,intent2);
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event){
        // Events with type 404 are skipped even when the data matches. Otherwise event.id selects
        // the news item to fetch.
        if (event.type!=404 && TextUtils.equals("点击banner",event.data)){
            ((HomPresenter)presenter).getNews(event.id);
        }
    }
}
