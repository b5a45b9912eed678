/*
 * Shows one news item and its comment thread. initView reads the NewsBean and a type flag from the
 * intent and asks the presenter for the full news record. initData sets up the comment list and,
 * unless type is 100, requests the first comment page; initData reads type, so it relies on
 * initView having run first. The presenter answers through updateViewWithTag (news body or a sent
 * comment) and updateViewWithLoadMore (comment pages). mNewsBean is replaced by the server copy,
 * and mCommentCount carries the comment total between the two callbacks.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Registered as refresh and load-more listener only for ids other than "1", so pull gestures
 * reload or extend the comment list.
 */
public class HeadNewsDetail extends BaseCommAty implements OnRefreshListener, OnLoadmoreListener {
    /**
     * These view fields are package-visible so HeadNewsDetail_ViewBinding can assign them when it
     * binds and null them on unbind.
     */
    TextView mTxtTitle;
    TextView mTxtTime;
    TextView mTxtCommentNumTop;
    TextView mTxtCommentNum;
    SmartRefreshLayout mCommSmartRefresh;
    WebView mWebView;
    MyListView myListV;
    TextView mTxtNoComment;
    LinearLayout mLinearComment;
    EditText mEditComment;
    private NewsBean mNewsBean;
    /**
     * Taken from "key_type", -1 when absent; 100 means article only, with the title, time and
     * comment sections hidden and no comment request.
     */
    private int type;
    /**
     * Backing list handed to mCommentAdp; it is only changed in place, so the adapter keeps seeing
     * the same list.
     */
    private List<CommentBean> mComments=new ArrayList<>();
    private CommonAdapter<CommentBean> mCommentAdp;
    /**
     * Holds the total from the last comment page's tag, "0" until one arrives, so the news
     * callback can show it whichever callback comes first.
     */
    private String mCommentCount = "0";
    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_head_news_detail, null, false));
    }
    @Override
    public void initPresenter() {
        presenter=new HomPresenter();
    }
    @Override
    public void initView() {
        type = getIntent().getIntExtra("key_type", -1);
        // The intent must carry a NewsBean here; a missing extra leaves it null and the getId call
        // below throws.
        mNewsBean = (NewsBean) getIntent().getSerializableExtra("key_model");
        // Id "1" is the notice page, which has no comments, so all pull gestures are turned off
        // and it gets the notice title.
        if("1".equals(mNewsBean.getId()))
        {
            setTitleText("用户须知");
            mCommSmartRefresh.setEnabled(false);
            mCommSmartRefresh.setEnableLoadmore(false);
            mCommSmartRefresh.setEnableRefresh(false);
        }else {
            setTitleText("新闻详情");
            mCommSmartRefresh.setOnRefreshListener(this);
            mCommSmartRefresh.setOnLoadmoreListener(this);
        }

        ((HomPresenter)presenter).getNews(mNewsBean.getId());
    }

    @Override
    public void initData() {
        // Binds one comment row: shaded background, author avatar, name, formatted time and text.
        mCommentAdp=new CommonAdapter<CommentBean>(aty,mComments,R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder holder, CommentBean item) {
                // Rows alternate: positions 0, 2, 4 get the dark shade and 1, 3, 5 stay
                // transparent.
                if(holder.getPosition()%2==0)
                {
                    holder.setBackgroundRes(R.id.id_game_linear,R.color.color_1A2537);
                }else{
                    holder.setBackgroundRes(R.id.id_game_linear,R.color.transparent);
                }
                holder.setClrcleImageByUrl(R.id.id_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);

                holder.setText(R.id.id_name_txt,item.getPlayer().getName());
                holder.setText(R.id.id_time_txt, TimeUtils.getDataTime(item.getOpTime()));
                holder.setText(R.id.id_comment_txt,item.getComment());
                // Tapping an avatar opens the player detail screen with that comment's player as
                // "key_model".
                holder.getViewById(R.id.id_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent =new Intent(aty, BallPlayerDetailAty.class);
                        intent.putExtra("key_model",item.getPlayer());
                        showActivity(aty,intent);
                    }
                });
            }
        };
        myListV.setAdapter(mCommentAdp);
        // For any type other than 100 the first comment page is requested at once; type 100 hides
        // every comment-related view instead.
        if(type!=100) {
            loadData(false);
        }else {
            mTxtTitle.setVisibility(View.GONE);
            mTxtTime.setVisibility(View.GONE);
            mTxtCommentNumTop.setVisibility(View.GONE);
            mLinearComment.setVisibility(View.GONE);
            mTxtCommentNum.setVisibility(View.GONE);
            mTxtNoComment.setVisibility(View.GONE);
            myListV.setVisibility(View.GONE);
        }
    }

    private void setWebView(String content) {
        // Empty or null content returns before any setting changes, so the WebView keeps what it
        // showed before.
        if(StringUtils.isEmpty(content)) return;
            WebSettings settings = mWebView.getSettings();
            // 开启javascript支持
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The API level picks the layout algorithm, and this choice replaces the one set on
            // the line above: TEXT_AUTOSIZING from API 19, NORMAL below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // API level 19
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        // 设置WebView支持缩放
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(false);

            settings.setBuiltInZoomControls(true);

            settings.setSupportZoom(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("UTF-8");

            settings.setBlockNetworkImage(false);
            settings.setDomStorageEnabled(true);
            // setMixedContentMode only exists from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        // Color 0 is fully transparent, so the page shows the activity background behind the
        // article.
        mWebView.setBackgroundColor(0);
            // Text zoom is pinned at 100 percent.
            mWebView.getSettings().setTextZoom(100);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient());
            // The HTML is loaded from the string with a null base URL, so relative links and image
            // paths have no base to resolve against.
            mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
    /**
     * 对url 进行处理
     */
    private String getNewContent(String htmltext) {
        // Parses the HTML with Jsoup, puts a fixed host prefix in front of every img src, and
        // returns the reserialized document; for example a src of "a.jpg" becomes the prefix
        // followed by "a.jpg".
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            String src=element.attr("src");
            System.out.println(src);
            element.attr("src","http://www.teamapp.example/"+element.attr("src"));
            if (element.className() != null && element.className().length() > 0) {
            }
        }
        return doc.toString();
    }

    //评论，回复列表请求
    private void loadData(boolean loadMore){
        // This is a lexicographic string comparison: "2" and "10" pass, while "1", "" and "05" do
        // not, because '0' sorts before '1'; the request asks for comment category "3", the same
        // category sendComment posts to.
        if(mNewsBean.getId().compareTo("1")>0) {
            ((HomPresenter) presenter).getGameComments(loadMore,mNewsBean.getId(), "3");
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids reach here through the debouncing listeners set up in the binding class.
        switch (view.getId()){
            case R.id.id_send_comment_btn:
                sendComment();
                break;
            case R.id.img_share:
                showShare();
                break;
        }
    }
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(mNewsBean.getTitle());
        // 分享内容
        oks.setText(mNewsBean.getOutline());
        oks.setTitleUrl("http://www.teamapp.example/share/");
        oks.setImageUrl(mNewsBean.getThumbnail());
        oks.setUrl("http://www.teamapp.example/share/");
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e("Mob", "onError: "+throwable);
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.e("Mob", "onComplete");
            }

            public void onCancel(Platform platform, int action) {
                Log.e("Mob", "onCancel");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     **发布评论
     */
    public void sendComment(){
        // Rapid repeat taps are dropped before the keyboard is hidden and the text is read.
        if(CountDownTimer.isFastClick()) return;
        isShowOrHideSoft();
        String commentMsg=mEditComment.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and only triggers the prompt toast; nothing is
        // sent.
        if(StringUtils.isEmpty(commentMsg))
        {
            ToastUtil.showToast(aty,"请输入评论内容");
        }else{
            ((HomPresenter)presenter).sendGameComments(3, mNewsBean.getId(), commentMsg);
        }
    }


    @Override
    public <T> void updateViewWithTag(T backData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEditComment.setText("");
                ToastUtil.showToast(aty, "评论成功");

            }
        });

        loadData(false);
    }

    /**
     * The tag is ignored here. The server copy replaces mNewsBean, so later id, title and share
     * reads use it. A null result is ignored. The counters show the count the comment page last
     * reported, 0 before it has.
     */
    @Override
    public <T> void updateViewWithTag(T backData, String tag) {
        if(backData!=null) {
            mNewsBean = (NewsBean) backData;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTxtTitle.setText(mNewsBean.getTitle());
                    mTxtTime.setText(TimeUtils.getDataTime(mNewsBean.getCreateTime()));
                    setWebView(mNewsBean.getContent());
                    mTxtCommentNumTop.setText("评论区(" + mCommentCount + "条)");
                    mTxtCommentNum.setText("评论区(" + mCommentCount + "条)");
                }
            });
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T backData, boolean loadMore, String tag) {
            mCommSmartRefresh.finishRefresh(true);
            mCommSmartRefresh.finishLoadmore(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCommentCount = tag;
                    mTxtCommentNumTop.setText("评论区(" + tag + "条)");
                    mTxtCommentNum.setText("评论区(" + tag + "条)");
                }
            });
            // A null page leaves the list and the empty-state views as they were; only the count
            // labels change.
            if (backData != null) {
                List<CommentBean> temList = (List<CommentBean>) backData;
                // A refresh replaces the list and a load-more appends to it: 10 existing plus a
                // page of 10 gives 20, while a refresh returning 5 leaves 5.
                if (!loadMore) mComments.clear();
                mComments.addAll(temList);
                mCommentAdp.notifyDataSetChanged();
                // An empty list shows the no-comment text in place of the list view.
                if(mComments.isEmpty()) {
                    mTxtNoComment.setVisibility(View.VISIBLE);
                    myListV.setVisibility(View.GONE);
                } else {
                    mTxtNoComment.setVisibility(View.GONE);
                    myListV.setVisibility(View.VISIBLE);
                }
            }




    }

    /**
     * 加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more asks for the next page, which updateViewWithLoadMore appends.
        loadData(true);
    }

    /**
     * 刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh asks for the first page again, which replaces the current list.
        loadData(false);
    }
}
