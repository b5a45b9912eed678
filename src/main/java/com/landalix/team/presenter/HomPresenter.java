/*
 * Presenter that turns view requests into asynchronous calls on a service fetched in attachView.
 * attachView must run first, because every other method reads the view, context and service it
 * stores. Most request methods follow one path: return early with status 1001 when the network
 * check fails, usually report 1000, fill a request bean, enqueue the call, then report 1003 and
 * hand the data to updateViewWithTag or updateViewWithLoadMore, or report 1002 with a message. A
 * string tag or the caller's type number travels with the data so one view can tell results apart.
 * Paged lists share one of two page-counter sets: getTeams and getListNews use the set suffixed 1,
 * and every other paged method uses the unsuffixed set.
 */
package com.landalix.team.presenter;

import android.content.Context;

import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyBean2;
import com.landalix.team.bean.ApplyList;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.bean.ApplyTankBean;
import com.landalix.team.bean.ApplyTankList;
import com.landalix.team.bean.ApplyTankReq;
import com.landalix.team.bean.BannerBean;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.CommentList;
import com.landalix.team.bean.CommentReq;
import com.landalix.team.bean.CommonReq;
import com.landalix.team.bean.FieldBean;
import com.landalix.team.bean.FieldList;
import com.landalix.team.bean.FieldReq;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameList;
import com.landalix.team.bean.GameLogList;
import com.landalix.team.bean.GameLogReq;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.LogoBean;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageList;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.MessageTankList;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsList;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.bean.PhoneGroupBean;
import com.landalix.team.bean.PhoneGroupList;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerList;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitList;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamList;
import com.landalix.team.bean.TeamReq;
import com.landalix.team.bean.TransferLogBean;
import com.landalix.team.bean.TransferLogList;
import com.landalix.team.bean.TransferLogReq;
import com.landalix.team.bean.VideoBean;
import com.landalix.team.bean.VideoList;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.http.APIService;
import com.landalix.team.http.BaseCallback;
import com.landalix.team.http.Http;
import com.landalix.team.http.RequestParam;
import com.landalix.team.http.ResponseData;
import com.elvivia.lib_comview.impl.GeneralPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.NetUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Extends GeneralPresenter and implements its lifecycle hooks. It keeps no cache, and it holds
 * only the view, its context, the service and the two sets of paging state described below.
 */
public class HomPresenter extends GeneralPresenter {
    /**
     * Service built from the view's context in attachView. Every request method except
     * getUploadVideoToken enqueues a call on it.
     */
    private APIService mService;
    /**
     * Receives every status report and every result. It is read inside callbacks long after the
     * request method has returned.
     */
    private IViewController mView;
    private Context mContext;
    /**
     * Page last chosen by the unsuffixed set. A refresh sets it to 1, a load-more after a good
     * page adds one, and a load-more after a failed or empty page resets it to mIndex.
     */
    private int mRecordPage = 0;
    /**
     * Suffixed counterpart of mRecordPage, moved only by getTeams and getListNews.
     */
    private int mRecordPage1 = 0;
    /**
     * mIndex holds the page number actually sent by the unsuffixed set, and mIndex1 does the same
     * for the suffixed set. Rewinding the record page to these values is what makes a retry ask
     * for the same page again.
     */
    private int mIndex = 0, mIndex1 = 0;
    /**
     * Set when a page of the unsuffixed set failed or came back empty, and cleared by a refresh.
     * Every unsuffixed list method reads and writes it, so it reflects whichever of them finished
     * last.
     */
    private boolean isDataError = false;//刷新数据出错标志
    /**
     * Read and written only by getTeams and getListNews. A team search therefore pages separately
     * from the unsuffixed lists on the same presenter.
     */
    private boolean isDataError1 = false;//刷新数据出错标志

    /**
     * Order matters: the context is derived from the view, and the service from the context, so
     * the three fields are filled in that sequence.
     */
    @Override
    public void attachView(IViewController vc) {
        mView = vc;
        mContext = getContext(mView);
        mService = Http.getService(mContext);
    }

    /**
     * Leaves the view, context and service in place. Callbacks for requests already enqueued still
     * report to the stored view.
     */
    @Override
    public void detachView() {

    }

    /**
     * Nothing is cached, so this always returns null.
     */
    @Override
    public Object getCacheData() {
        return null;
    }

    /**
     * Returns the call without enqueuing it, so the caller decides how to run it and reads the
     * token itself. No network check or status report happens here.
     */
    public Call<ResponseData<String>> getUploadVideoToken() {
        return mService.getUploadVideoToken();
    }

    /**
     * 查找球员
     */
    public void getPlayers(final boolean isLoadMore, PlayerReq params) {
        // Offline, the view gets status 1001 and the get_players_fail tag. The method returns
        // before touching the page counters, so a later load-more still targets the page after the
        // last one sent.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            mView.updateViewWithTag("0", "get_players_fail");
            return;
        }
        // Page choice shared by every unsuffixed list. A refresh asks for page 1. A load-more asks
        // for the next page, unless the last page failed or came back empty, in which case it asks
        // for the same page again. Example: refresh sends 1, load-more sends 2, page 2 fails, the
        // next load-more sends 2 again, and once page 2 returns items the next one sends 3.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        // mIndex keeps the page being sent, so a failure or an empty reply can later rewind
        // mRecordPage to it.
        mIndex = mRecordPage;
        String msg = "";
        // The loading text appears only when the request carries a search snippet. A plain list
        // load reports 1000 with an empty message.
        if (!StringUtils.isEmpty(params.getSnippet())) {
            msg = "正在查找球员信息...";
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, msg, isLoadMore);
        // The page number and a fixed size of 20 overwrite whatever the caller put in the request
        // bean.
        params.setCurrentPage(mIndex);
        params.setPageSize(20);
        mService.getPlayers(params).enqueue(new BaseCallback<ResponseData<PlayerList>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerList> listResponseData) {
                PlayerList list = listResponseData.getData();
                // A reply with no data body is treated as a failed search, not as an empty page.
                if (list != null) {
                    List<PlayerBean> tmp = list.getList();
                    // An empty page sets the flag, so the next load-more repeats this page instead
                    // of stepping past it. A non-empty page clears the flag.
                    isDataError = tmp.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    mView.updateViewWithLoadMore(tmp, isLoadMore, "get_players");
                } else {
                    // In this branch isDataError keeps its previous value. After a successful
                    // page, a null body therefore lets the next load-more move on to the following
                    // page.
                    mView.onLoadingStatus(mView, false, 1002, 1002, "查找失败", isLoadMore);
                    mView.updateViewWithTag("0", "get_players_fail");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A call failure marks the page as failed so the next load-more retries it. The
                // callback's message is shown unchanged, and the fail tag goes to the view as in
                // the offline case.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg, isLoadMore);
                mView.updateViewWithTag("0", "get_players_fail");
            }
        });
    }

    /**
     * 查找球队
     */
    public void getTeams(final boolean isLoadMore, TeamReq params) {
        // Offline, the view gets 1001 and the get_teams_fail tag, and the suffixed counters are
        // left untouched.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            mView.updateViewWithTag("0", "get_teams_fail");
            return;
        }
        // Same page rule as getPlayers, but on the suffixed set. That set is shared only with
        // getListNews, so refreshing either one resets the other's position to page 1.
        if (!isLoadMore) {
            isDataError1 = false;
            mRecordPage1 = 1;
        } else {
            if (isDataError1) {
                mRecordPage1 = mIndex1;
            } else {
                mRecordPage1++;
            }
        }
        mIndex1 = mRecordPage1;
        // Unlike getPlayers, the search text is shown for every team request, whether it is a
        // refresh or a load-more.
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在查找球队信息...", isLoadMore);
        // The page number and a fixed page size of 20 overwrite any values the caller set.
        params.setCurrentPage(mIndex1);
        params.setPageSize(20);
        mService.getTeams(params).enqueue(new BaseCallback<ResponseData<TeamList>>() {
            @Override
            protected void onSuccess(ResponseData<TeamList> listResponseData) {
                TeamList list = listResponseData.getData();
                if (list != null) {
                    List<TeamBean> tmp = list.getList();
                    // An empty team page flags the suffixed set, so the next load-more repeats the
                    // same page.
                    isDataError1 = tmp.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "", isLoadMore);
                    mView.updateViewWithLoadMore(tmp, isLoadMore, "get_teams");
                } else {
                    // A null body reports 1002 with a fixed failure text plus the get_teams_fail
                    // tag. isDataError1 is left as it was.
                    mView.onLoadingStatus(mView, false, 1002, 1002, "查找失败", isLoadMore);
                    mView.updateViewWithTag("0", "get_teams_fail");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // Failures mark the suffixed set so the page is retried, then report the server's
                // message with the fail tag.
                isDataError1 = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg, isLoadMore);
                mView.updateViewWithTag("0", "get_teams_fail");
            }
        });
    }


    /**
     * 获取轮播列表
     */
    public void getBanners(int position) {
        // Banners are not paged. The status calls here omit the load-more flag, and no page state
        // is read or changed.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        // The caller's position is the only field set on a fresh CommonReq.
        CommonReq params = new CommonReq();
        params.setPosition(position);
        // No 1000 status is reported before this call, so the view is never told a banner load
        // started.
        mService.getBanners(params).enqueue(new BaseCallback<ResponseData<List<BannerBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<BannerBean>> listResponseData) {
                List<BannerBean> tmp = listResponseData.getData();
                // A null list reports 1002 with an empty message and sends no tag. An empty but
                // non-null list still reaches the view under get_banner.
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(tmp, "get_banner");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 查看视频/图集详情
     *
     * @param type         1视频，2图集
     */
    public void viewPhotos(String photoGroupId, int type) {
        // Offline, only 1001 is reported. No tag is sent and nothing else runs.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        // Both endpoints return a raw ResponseData call, so a single variable can hold either one.
        Call<ResponseData> call = null;
        // Type 2 picks the photo-group endpoint. Type 1 and any other value pick the video
        // endpoint. Example: type 1 with id x calls viewVideo(x), and type 2 calls viewPhotos(x).
        if (type == 2) {
            call = mService.viewPhotos(photoGroupId);
        } else {
            call = mService.viewVideo(photoGroupId);
        }
        // No 1000 status precedes this call.
        call.enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                // Success passes the integer 1 to the view with no tag and no 1003 status. The
                // response body is ignored.
                mView.updateViewWithTag(1);
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });

    }

    /**
     * 获取赛程
     */
    public void getListGame(final boolean isLoadMore, final GameReq params, final int type) {
        // Offline, only status 1001 is reported, with no failure tag, unlike getPlayers and
        // getTeams.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as getPlayers, on the unsuffixed set.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        // Only the page number is filled in. The page size stays whatever the caller put in the
        // GameReq.
        params.setCurrentPage(mIndex);
        mService.getListGame(params).enqueue(new BaseCallback<ResponseData<GameList>>() {
            @Override
            protected void onSuccess(ResponseData<GameList> listResponseData) {
                GameList list = listResponseData.getData();
                if (list != null) {
                    List<GameBean> tmp = list.getList();
                    // An empty page flags the unsuffixed set, so the next load-more repeats this
                    // page.
                    isDataError = tmp.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The caller's type comes back as the tag. For example, type 3 arrives as "3",
                    // so one view can route several game lists that share this method.
                    mView.updateViewWithLoadMore(tmp, isLoadMore, type + "");
                } else {
                    // A null body reports 1002 with an empty message. The error flag is left as it
                    // was.
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // Failures mark the page for retry on the next load-more.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 获取赛事评论
     */
    public void getGameComments(final boolean isLoadMore, String itemId, String type) {
        // Offline reports 1001 with the load-more flag and returns before the counters move.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Comments use the unsuffixed set too, so refreshing comments resets any other unsuffixed
        // list on this presenter to page 1.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        // The request is built here from the item id and type. It asks for ten comments per page,
        // half the size most other lists use.
        CommentReq r = new CommentReq();
        r.setId(itemId);
        r.setType(type);
        r.setCurrentPage(mIndex);
        r.setPageSize(10);
        mService.getGameComments(r).enqueue(new BaseCallback<ResponseData<CommentList>>() {
            @Override
            protected void onSuccess(ResponseData<CommentList> data) {
                CommentList tmp = data.getData();
                if (tmp != null) {
                    List<CommentBean> list = tmp.getList();
                    // Same empty-page rule as the other lists: an empty page makes the next
                    // load-more repeat this page.
                    if (list.isEmpty()) {
                        isDataError = true;
                    } else {
                        isDataError = false;
                    }
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The tag is the server's total comment count as text rather than a fixed
                    // name. For example, 57 comments in total give the tag "57".
                    mView.updateViewWithLoadMore(list, isLoadMore, tmp.getTotalRecord() + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed comment page is retried on the next load-more.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 发表赛事评论
     */
    public void sendGameComments(int type, String id, String content) {
        // Offline reports 1001 with a no-network message and sends nothing.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在评论");
        // A CommentBean doubles as the request body, carrying the type, target item id and text.
        CommentBean params = new CommentBean();
        params.setType(type);
        params.setItemId(id);
        params.setComment(content);
        mService.sendGameComments(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // The view receives only the response's ret value as text, with no tag and no
                // data.
                mView.updateViewWithTag(data.getRet() + "");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取资讯（新闻）列表
     */
    public void getListNews(final boolean isLoadMore, NewsReq params) {
        // Offline reports 1001 and leaves the suffixed counters alone.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // The suffixed set is shared with getTeams, so refreshing news resets the team search to
        // page 1, and the other way round.
        if (!isLoadMore) {
            isDataError1 = false;
            mRecordPage1 = 1;
        } else {
            if (isDataError1) {
                mRecordPage1 = mIndex1;
            } else {
                mRecordPage1++;
            }
        }
        mIndex1 = mRecordPage1;
        // The page number and a fixed size of 20 overwrite caller values before the loading status
        // is reported.
        params.setCurrentPage(mIndex1);
        params.setPageSize(20);
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        mService.getListNews(params).enqueue(new BaseCallback<ResponseData<NewsList>>() {
            @Override
            protected void onSuccess(ResponseData<NewsList> listResponseData) {
                NewsList data = listResponseData.getData();
                if (data != null) {
                    List<NewsBean> tmp = data.getList();
                    // An empty news page flags the suffixed set so the page is asked for again.
                    if (tmp.isEmpty()) {
                        isDataError1 = true;
                    } else {
                        isDataError1 = false;
                    }
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // News pages reach the view under the fixed tag get_news.
                    mView.updateViewWithLoadMore(tmp, isLoadMore, "get_news");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // Failures flag the suffixed set for a retry and pass the server message on.
                isDataError1 = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 获取新闻详情信息
     */
    public void getNews(String id) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        mService.getNews(id).enqueue(new BaseCallback<ResponseData<NewsBean>>() {
            @Override
            protected void onSuccess(ResponseData<NewsBean> data) {
                NewsBean tmp = data.getData();
                // A null body reports 1002 with a fixed failure text and sends no data to the
                // view.
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The detail bean is tagged "100".
                    mView.updateViewWithTag(tmp, "100");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取详情失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 应约
     */
    public void respondDare(final String applyId, String teamId) {
        // Offline reports 1001 and sends nothing.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "应战中");
        // Both ids go to the service as separate arguments. The reply body is never read.
        mService.respondDare(applyId, teamId).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // The view gets only the apply id, which was captured as final for use here, as
                // its single argument.
                mView.updateViewWithTag(applyId);
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取约赛列表
     */
    public void getListApply(final boolean isLoadMore, ApplyReq params, final int type) {
        // Offline reports 1001 with the load-more flag, and the page state is left as it was.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as getPlayers, on the unsuffixed set.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The page number and a fixed page size of 20 overwrite caller values.
        params.setPageSize(20);
        mService.getListApply(params).enqueue(new BaseCallback<ResponseData<ApplyList>>() {
            @Override
            protected void onSuccess(ResponseData<ApplyList> data) {
                ApplyList tmp = data.getData();
                if (tmp != null) {
                    List<ApplyBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it. A non-empty
                    // page clears the flag.
                    if (list.isEmpty()) {
                        isDataError = true;
                    } else {
                        isDataError = false;
                    }
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The caller's type is echoed back as the tag so the view can tell its apply
                    // lists apart.
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });

    }

    /**
     * 获取招募列表
     */
    public void getListRecruit(final boolean isLoadMore, RecruitReq params, final int type) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The page size defaults to 20 only when the caller left it at 0. A caller that set 50
        // keeps 50.
        if (params.getPageSize() == 0) {
            params.setPageSize(20);
        }
        mService.getListRecruit(params).enqueue(new BaseCallback<ResponseData<RecruitList>>() {
            @Override
            protected void onSuccess(ResponseData<RecruitList> data) {
                RecruitList tmp = data.getData();
                if (tmp != null) {
                    List<RecruitBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    if (list.isEmpty()) {
                        isDataError = true;
                    } else {
                        isDataError = false;
                    }
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The type comes back as the tag, for example 2 as "2".
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });

    }


    /**
     * 获取图集列表
     */
    public void getListPhoto(final boolean isLoadMore, PhoneGroupReq params, final int type) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // As in getListRecruit, the size falls back to 20 only when the caller left it at 0.
        if (params.getPageSize() == 0) {
            params.setPageSize(20);
        }
        mService.getListPhoto(params).enqueue(new BaseCallback<ResponseData<PhoneGroupList>>() {
            @Override
            protected void onSuccess(ResponseData<PhoneGroupList> data) {
                PhoneGroupList tmp = data.getData();
                if (tmp != null) {
                    List<PhoneGroupBean> list = tmp.getList();
                    // An empty photo page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The type comes back as the tag so the view can route the list.
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * This overload takes a single photo-group id and sends it to likePhoto. It reads and writes
     * no page state, and the Java compiler picks it over the paged overload by its lone String
     * parameter.
     */
    public void getListPhoto(String photoId) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // A fresh CommonReq carries only the photo-group id.
        CommonReq params = new CommonReq();
        params.setPhotoGroupId(photoId);
        mService.likePhoto(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success is tagged "zan", the same single tag likeVideo uses.
                mView.updateViewWithTag("zan");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }


    /**
     * 获取视频列表
     */
    public void getListVideo(final boolean isLoadMore, VideoReq params, final int type) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The size falls back to 20 only when the caller left it at 0.
        if (params.getPageSize() == 0) {
            params.setPageSize(20);
        }
        mService.getListVideo(params).enqueue(new BaseCallback<ResponseData<VideoList>>() {
            @Override
            protected void onSuccess(ResponseData<VideoList> data) {
                VideoList tmp = data.getData();
                if (tmp != null) {
                    List<VideoBean> list = tmp.getList();
                    // An empty video page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The type comes back as the tag.
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * Sends a like for one video id. It reads and writes no page state and reports the same "zan"
     * tag as the photo-group like.
     */
    public void likeVideo(String videoId) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // A fresh CommonReq carries only the video id.
        CommonReq params = new CommonReq();
        params.setVideoId(videoId);
        mService.likeVideo(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("zan");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 保存（更新）用户位置信息
     */
    public void updateCoordinate(List<RequestParam> params) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "保存中...");
        // The parameter list is passed to the service as given. This method does not look inside
        // it.
        mService.updateCoordinate(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success is reported as "0" with the tag save_success. The response body is
                // ignored.
                mView.updateViewWithTag("0", "save_success");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 申请加入球队
     */
    public void applyTeam(String teamId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "申请提交中...");
        // Only the team id is sent, and the reply body is never read.
        mService.applyTeam(teamId).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success uses the applyTeam tag, which recruitPlayer also sends.
                mView.updateViewWithTag("0", "applyTeam");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Loads a team's players through the unsuffixed page counters, although the service call
     * receives only the team id and type.
     */
    public void getPlayersByTeam(final boolean isLoadMore, String teamId, final int type, int numOfPlayers) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        String msg = "";
        // The loading text appears only for large rosters. For example, numOfPlayers 120 shows it,
        // while 30 leaves it blank.
        if (numOfPlayers >= 100) {
            msg = "正在获取球员信息";
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, msg, isLoadMore);
        // The reply is a bare list rather than a paged wrapper, so the list is read directly from
        // the data.
        mService.getPlayersByTeam(teamId, type).enqueue(new BaseCallback<ResponseData<List<PlayerBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<PlayerBean>> data) {
                List<PlayerBean> tmp = data.getData();
                if (tmp != null) {
                    // An empty list still sets the unsuffixed error flag, which affects the next
                    // load-more of any list in that set.
                    isDataError = tmp.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // Players reach the view with an empty tag.
                    mView.updateViewWithLoadMore(tmp, isLoadMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 球队点赞
     */
    public void likeTeam(String teamId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // A fresh CommonReq carries only the team id.
        CommonReq params = new CommonReq();
        params.setTeamId(teamId);
        mService.likeTeam(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success is reported as "0" with the tag team_zan.
                mView.updateViewWithTag("0", "team_zan");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 查看约赛信息
     */
    public void activeApply(String dareId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        // The dare id is the only argument, and the reply is an ApplyBean2 rather than the
        // ApplyBean used for lists.
        mService.activeApply(dareId).enqueue(new BaseCallback<ResponseData<ApplyBean2>>() {
            @Override
            protected void onSuccess(ResponseData<ApplyBean2> data) {
                ApplyBean2 tmp = data.getData();
                // The data is forwarded without a null check, so the view must accept null under
                // the tag active_apply.
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag(tmp,"active_apply");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Fetches one recruit by id and, as activeApply does, forwards the data without a null check
     * under the tag active_Recruit.
     */
    public void activeRecruit(String id) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        // The id is the only argument sent.
        mService.activeRecruit(id).enqueue(new BaseCallback<ResponseData<RecruitBean>>() {
            @Override
            protected void onSuccess(ResponseData<RecruitBean> data) {
                RecruitBean tmp = data.getData();
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag(tmp,"active_Recruit");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 在线招募
     */
    public void recruitPlayer(String playerId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "提交中...");
        // Only the player id is sent, and the reply body is never read.
        mService.recruitPlayer(playerId).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // This reuses the applyTeam tag, so a view handling both applyTeam and
                // recruitPlayer sees the same tag for either success.
                mView.updateViewWithTag("0", "applyTeam");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 给球员点赞
     */
    public void likePlayer(String playerId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "提交中...");
        // A fresh CommonReq carries only the player id.
        CommonReq params = new CommonReq();
        params.setPlayerId(playerId);
        mService.likePlayer(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData listResponseData) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success is reported as "0" with the tag player_zan.
                mView.updateViewWithTag("0", "player_zan");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取比赛记录列表
     */
    public void getListGameLog(final boolean isLoadMore, GameLogReq params, final int type) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        // Only the page number is filled in. The page size is left to the caller's GameLogReq.
        params.setCurrentPage(mIndex);
        mService.getListGameLog(params).enqueue(new BaseCallback<ResponseData<GameLogList>>() {
            @Override
            protected void onSuccess(ResponseData<GameLogList> data) {
                GameLogList tmp = data.getData();
                if (tmp != null) {
                    // The list is taken untyped, and only its emptiness is checked before it is
                    // handed on.
                    List list = tmp.getList();
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The type comes back as the tag.
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 获取转会列表
     */
    public void getListTransfer(final boolean isLoadMore, TransferLogReq params) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The page number and a fixed size of 20 overwrite caller values.
        params.setPageSize(20);
        mService.getListTransfer(params).enqueue(new BaseCallback<ResponseData<TransferLogList>>() {
            @Override
            protected void onSuccess(ResponseData<TransferLogList> data) {
                TransferLogList tmp = data.getData();
                if (tmp != null) {
                    List<TransferLogBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    if (list.isEmpty()) {
                        isDataError = true;
                    } else {
                        isDataError = false;
                    }
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // Transfer pages reach the view with an empty tag.
                    mView.updateViewWithLoadMore(list, isLoadMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 历史转会
     */
    public void transferHistory(String playerId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        // No 1000 status is reported before the call, and no page state is involved. The reply is
        // the player's whole history as one list.
        mService.transferHistory(playerId).enqueue(new BaseCallback<ResponseData<List<TransferLogBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<TransferLogBean>> data) {
                List<TransferLogBean> tmp = data.getData();
                // A null list reports 1002 with an empty message. A non-null list, even an empty
                // one, goes to the view under get_history.
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(tmp,"get_history");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 查找球场
     */
    public void getListField(final boolean isLoadMore, FieldReq params) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // Fields are fetched 100 per page, five times the usual size, overwriting any caller
        // value.
        params.setPageSize(100);
        mService.getListField(params).enqueue(new BaseCallback<ResponseData<FieldList>>() {
            @Override
            protected void onSuccess(ResponseData<FieldList> data) {
                FieldList tmp = data.getData();
                if (tmp != null) {
                    List<FieldBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // Field pages reach the view with an empty tag.
                    mView.updateViewWithLoadMore(list, isLoadMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * Publishes or updates an apply bean as given. Success hands the view only "0", the same
     * single value that saveOrUpdateRecruit, saveOrUpdateGame and saveOrUpdateMessage send.
     */
    public void saveOrUpdateApply(ApplyBean bean) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布中...");
        // The bean is sent unchanged, and the reply body is never read.
        mService.saveOrUpdateApply(bean).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("0");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Publishes or updates a recruit bean as given, with the same status and "0" result as
     * saveOrUpdateApply.
     */
    public void saveOrUpdateRecruit(RecruitBean bean) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布中...");
        // The bean is sent unchanged, and the reply body is ignored.
        mService.saveOrUpdateRecruit(bean).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("0");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 查找未录入比分的赛事
     */
    public void getNotScoredGames() {
        // Offline reports 1001 with an empty message rather than the no-network text most single
        // calls use.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // The list is unpaged, so no counters or error flags are read or written.
        mService.getNotScoredGames().enqueue(new BaseCallback<ResponseData<List<GameBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<GameBean>> data) {
                List<GameBean> tmp = data.getData();
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The list goes through updateViewWithLoadMore with isLoadMore false and an
                    // empty tag, the same shape a first page of a paged list has.
                    mView.updateViewWithLoadMore(tmp,false,"");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Same flow as getNotScoredGames, but it calls allNotScoredGames on the service. Both deliver
     * results with the same empty tag, so the view cannot tell them apart by tag.
     */
    public void getAllScoredGames() {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // No page state is touched. A null list reports 1002 with an empty message.
        mService.allNotScoredGames().enqueue(new BaseCallback<ResponseData<List<GameBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<GameBean>> data) {
                List<GameBean> tmp = data.getData();
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithLoadMore(tmp,false,"");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 录入比分
     */
    public void inputScore(String gameId, String scoreA, String scoreB) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "提交中...");
        // Both scores are sent as the strings given. This method does no parsing or range check.
        mService.inputScore(gameId, scoreA, scoreB).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success passes an empty string as the single update argument.
                mView.updateViewWithTag("");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 发布赛事
     */
    public void saveOrUpdateGame(GameBean bean) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布中...");
        // The bean is sent unchanged, and the reply body is ignored.
        mService.saveOrUpdateGame(bean).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success passes "0", as the other publish methods do.
                mView.updateViewWithTag("0");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 查找球队信息
     */
    public void searchTeam(final boolean isMore, int teamId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        // The team id goes out with a fixed second argument of 100. No page state is used.
        mService.searchTeam(teamId, 100).enqueue(new BaseCallback<ResponseData<List<TeamBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<TeamBean>> data) {
                List<TeamBean> tmp = data.getData();
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // isMore is only passed along to the view. It changes nothing in the request,
                    // and results are tagged get_team.
                    mView.updateViewWithLoadMore(tmp, isMore, "get_team");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 发布消息
     */
    public void saveOrUpdateMessage(MessageBean bean) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布中...");
        // The message bean is sent unchanged, and success passes "0" to the view.
        mService.saveOrUpdateMessage(bean).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("0");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 消息列表
     */
    public void listMessageTank(final boolean isMore, MessageTankReq params) {
        // Offline reports 1001 with the load-more flag only.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isMore);
            return;
        }
        // Same page rule as the other unsuffixed lists, driven here by isMore.
        if (!isMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isMore);
        params.setCurrentPage(mIndex);
        // The page number and a fixed size of 20 overwrite caller values. The type-taking overload
        // below keeps a caller's non-zero size instead.
        params.setPageSize(20);
        mService.listMessageTank(params).enqueue(new BaseCallback<ResponseData<MessageTankList>>() {
            @Override
            protected void onSuccess(ResponseData<MessageTankList> data) {
                MessageTankList tmp = data.getData();
                if (tmp != null) {
                    List<MessageTankBean2> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isMore);
                    // Messages reach the view with an empty tag.
                    mView.updateViewWithLoadMore(list, isMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isMore);
            }
        });
    }

    /**
     * Same service call as the two-argument overload, but the page size falls back to 20 only when
     * unset, and results are tagged with the type.
     */
    public void listMessageTank(final boolean isLoadMore, MessageTankReq params, final int type) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // A caller-set size is kept. Only 0 becomes 20.
        if (params.getPageSize() == 0) {
            params.setPageSize(20);
        }
        mService.listMessageTank(params).enqueue(new BaseCallback<ResponseData<MessageTankList>>() {
            @Override
            protected void onSuccess(ResponseData<MessageTankList> data) {
                MessageTankList tmp = data.getData();
                if (tmp != null) {
                    List<MessageTankBean2> list = tmp.getList();
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // The type comes back as the tag, for example 4 as "4".
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * Takes a MessageReq rather than a MessageTankReq, so Java picks this overload by the request
     * type. It calls listMessage and yields MessageBean items.
     */
    public void listMessageTank(final boolean isLoadMore, MessageReq params) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The page number and a fixed size of 20 overwrite caller values.
        params.setPageSize(20);
        mService.listMessage(params).enqueue(new BaseCallback<ResponseData<MessageList>>() {
            @Override
            protected void onSuccess(ResponseData<MessageList> data) {
                MessageList tmp = data.getData();
                if (tmp != null) {
                    List<MessageBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    // Messages reach the view with an empty tag. listMessage below sends the type
                    // instead.
                    mView.updateViewWithLoadMore(list, isLoadMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 签到审核
     */
    public void signInAudit(String id, int ret) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "签到中...");
        // The record id and the caller's ret value are sent as given.
        mService.signInAudit(id, ret).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success is reported as "0" with the tag signInAudit. The reply body is ignored.
                mView.updateViewWithTag("0", "signInAudit");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Pages apply-tank records through the unsuffixed counters with a fixed size of 20 and an
     * empty tag.
     */
    public void listApplyTank(final boolean isLoadMore, ApplyTankReq params) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        params.setCurrentPage(mIndex);
        // The page number and size overwrite caller values.
        params.setPageSize(20);
        mService.listApplyTank(params).enqueue(new BaseCallback<ResponseData<ApplyTankList>>() {
            @Override
            protected void onSuccess(ResponseData<ApplyTankList> data) {
                ApplyTankList tmp = data.getData();
                if (tmp != null) {
                    List<ApplyTankBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    mView.updateViewWithLoadMore(list, isLoadMore, "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 获取消息详情
     */
    public void getMessage(String id) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        mService.getMessage(id).enqueue(new BaseCallback<ResponseData<MessageBean>>() {
            @Override
            protected void onSuccess(ResponseData<MessageBean> data) {
                MessageBean tmp = data.getData();
                // A null body reports 1002 with a fixed failure text and sends no data.
                if (tmp != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The message bean is tagged get_news_detail.
                    mView.updateViewWithTag(tmp, "get_news_detail");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 球员签到
     *
     * @param id        记录id
     * @param confirmed 确认状态
     */
    public void signIn(String id, final int confirmed) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "处理中...");
        // The confirmation value is sent as given. It was captured as final so the callback can
        // echo it.
        mService.signIn(id, confirmed).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // The tag is the confirmation value as text. For example, confirmed 1 gives "1",
                // so the view can tell which choice succeeded.
                mView.updateViewWithTag("0", confirmed + "");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 确认或拒绝某位球员约赛邀请
     *
     * @param confirmed 约赛处理结果
     */
    public void confirmApply(String applyId, final int confirmed) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "处理中...");
        // The reply carries a PlayerBean, and a null one is treated as a failure.
        mService.confirmApply(applyId, confirmed).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The bean is tagged with the confirmation value as text, for example 2 as
                    // "2".
                    mView.updateViewWithTag(bean, confirmed + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "处理失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 确认或拒绝球队招募邀请
     *
     * @param confirmed 招募处理结果
     */
    public void confirmRecruit(String recruitId, final int confirmed) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "处理中...");
        // The reply carries a PlayerBean, and a null one reports 1002 with a fixed failure text.
        mService.confirmRecruit(recruitId, confirmed).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The bean is tagged with the confirmation value as text.
                    mView.updateViewWithTag(bean, confirmed + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "处理失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }


    /**
     * 审核 action
     */
    public void audit(String id, final int confirmed) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "处理中...");
        // The id and the confirmation value are sent as given, and the reply body is ignored.
        mService.audit(id, confirmed).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // Success passes "0" with the confirmation value as the tag.
                mView.updateViewWithTag("0", confirmed + "");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Same endpoint as the MessageReq overload of listMessageTank, but it leaves the page size to
     * the caller and tags results with the type.
     */
    public void listMessage(final boolean isLoadMore, MessageReq params, final int type) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "",isLoadMore);
            return;
        }
        // Same page rule as the other unsuffixed lists.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 1;
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        mView.onLoadingStatus(mView, false, 1000, 1000, "",isLoadMore);
        // Only the page number is filled in. The size comes from the caller's request.
        params.setCurrentPage(mIndex);
        mService.listMessage(params).enqueue(new BaseCallback<ResponseData<MessageList>>() {
            @Override
            protected void onSuccess(ResponseData<MessageList> data) {
                MessageList tmp = data.getData();
                if (tmp != null) {
                    List<MessageBean> list = tmp.getList();
                    // An empty page flags the set so the next load-more repeats it.
                    isDataError = list.isEmpty();
                    mView.onLoadingStatus(mView, false, 1003, 1003, "",isLoadMore);
                    mView.updateViewWithLoadMore(list, isLoadMore, type + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "",isLoadMore);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure marks the page for retry.
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, msg,isLoadMore);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFiles(List<String> imgIds, boolean changeSize) {
        // Offline reports 1001 with a no-network message, and no parts are built.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在上传图片...");
        // Parts are collected in the order of the given paths.
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String s : imgIds) {
            File file = new File(s);
            // Paths with no file behind them are skipped without notice. If none exist, the upload
            // still goes out with an empty part list.
            if (!file.exists()) {
                continue;
            }
            // Every part uses the form field name file and keeps the local file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            files.add(body);
        }
        // changeSize is passed through to the service unchanged.
        mService.uploadImgs(files, changeSize).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // The untyped data is cast to a list of URL strings before joining.
                ArrayList<String> urls = (ArrayList<String>) data.getData();
                StringBuilder sb = new StringBuilder();
                for (String url : urls) {
                    sb.append(url);
                    sb.append(",");
                }
                String result = sb.toString();
                // The trailing comma is trimmed only when one was added. Two URLs a and b become
                // "a,b,", then "a,b". An empty list gives an empty string, which holds no comma
                // and is left as is.
                if (result.contains(",")) {
                    result = result.substring(0, result.length() - 1);
                }
                // The joined URLs are the second argument, after "0".
                mView.updateViewWithTag("0", result);

            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * Uploads one image and reports its URL tagged with the caller's item number, without any
     * loading status before or after success.
     */
    public void uploadFile(String imgId, boolean changeSize, final int item) {
        // Offline, the method returns without any status, so the view hears nothing.
        if (!NetUtil.isNetworkConnected(mContext)) {
            return;
        }
        File file = new File(imgId);
        // A missing file also returns silently, before any part is built.
        if (!file.exists()) {
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // A single part with the field name file goes to uploadImg along with changeSize.
        mService.uploadImg(body, changeSize).enqueue(new BaseCallback<ResponseData<String>>() {
            @Override
            protected void onSuccess(ResponseData<String> data) {
                String url = data.getData();
                // The URL comes back tagged with the item number. For example, item 2 gives "2".
                // No 1003 status is reported.
                mView.updateViewWithTag(url, item + "");
            }

            @Override
            protected void onFail(String msg, int code) {
                // Only failure reports a status, 1002 with the server message.
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 发布，编辑图集
     */
    public void saveOrUpdatePhoto(PhoneGroupBean params) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布...");
        // The photo-group bean is sent unchanged, and success passes "1" to the view.
        mService.saveOrUpdatePhoto(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("1");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 发布，编辑视频
     */
    public void saveOrUpdateVideo(VideoBean params) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "发布...");
        // The video bean is sent unchanged, and success passes "1", the same value
        // saveOrUpdatePhoto sends.
        mService.saveOrUpdateVideo(params).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("1");
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 编辑球队信息
     */
    public void updateTeamInfo(String teamId, String logoUrl, String bg, String name, String signature,
                               String colors) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "保存中...");
        // All six fields are sent as separate arguments exactly as given. The reply is the team
        // after the update.
        mService.updateTeamInfo(teamId, logoUrl, bg, name, signature, colors).enqueue(new BaseCallback<ResponseData<TeamBean>>() {
            @Override
            protected void onSuccess(ResponseData<TeamBean> data) {
                TeamBean bean = data.getData();
                // A null team reports 1002 with a fixed failure text. A non-null one is tagged
                // "1".
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(bean, "1");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "保存失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取球队详情
     */
    public void getTeam(String id) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        mService.getTeam(id).enqueue(new BaseCallback<ResponseData<TeamBean>>() {
            @Override
            protected void onSuccess(ResponseData<TeamBean> data) {
                TeamBean bean = data.getData();
                // A null body reports 1002 with a fixed failure text. Otherwise the team is tagged
                // team_detail.
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(bean, "team_detail");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取球员详情
     */
    public void getPlayer(String id) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        mService.getPlayer(id).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                // A null body reports 1002 with a fixed failure text. Otherwise the player is
                // tagged player_detail.
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(bean, "player_detail");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 获取队徽
     */
    public void getLogos() {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        mService.getLogos().enqueue(new BaseCallback<ResponseData<List<LogoBean>>>() {
            @Override
            protected void onSuccess(ResponseData<List<LogoBean>> data) {
                List<LogoBean> list = data.getData();
                // A null list reports 1002. An empty but non-null list still reaches the view
                // under the tag "1".
                if (list != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(list, "1");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 注册球队
     */
    public void registerTeam(TeamBean bean) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "获取中...");
        // The team bean is sent unchanged, and the reply is a PlayerBean rather than a TeamBean.
        mService.registerTeam(bean).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The player is tagged "2". A null body reports 1002 with a fixed failure text
                    // instead.
                    mView.updateViewWithTag(bean, "2");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "获取失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 移除球员
     */
    public void dismissPlayer(String applyId) {
        // Offline reports 1001 with a no-network message.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "提交中...");
        // Only the apply id is sent. The reply is a PlayerBean, and a null one counts as failure.
        mService.dismissPlayer(applyId).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The player is tagged dismiss_player.
                    mView.updateViewWithTag(bean, "dismiss_player");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "处理失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    /**
     * 设置队长、球员退队、解散球队
     *
     * @param flag     1 set captain;2 quit team;otherwise dismiss team
     */
    public void changeBallTeam(final int flag, String playerId) {
        // Offline reports 1001 with a no-network message before any endpoint is chosen.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在处理");
        // All three endpoints return the same call type, so one callback handles whichever is
        // chosen.
        Call<ResponseData<PlayerBean>> call;
        // Flag 1 makes the given player captain. Flag 2 quits the team and ignores playerId. Any
        // other value, such as 0 or 3, dismisses the team.
        if (flag == 1) {
            call = mService.setCaptain(playerId);
        } else if (flag == 2) {
            call = mService.quitTeam();
        } else {
            call = mService.dismissTeam();
        }
        call.enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean bean = data.getData();
                // A null PlayerBean reports 1002 with a fixed failure text for any of the three
                // actions.
                if (bean != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    // The tag is the flag as text, so "1", "2" or the other value tells the view
                    // which action finished.
                    mView.updateViewWithTag(bean, flag + "");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "处理失败");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }
}
