/*
 * Wraps each screen's content in a shared layout that also holds a loading gif overlay, a
 * full-page status panel and a short-lived red refresh banner, and maps load results onto them.
 * Each onLoadingStatus call first resets the page to its content with dataStatus(4). Then, per
 * status code, it passes the result to the caller's IViewController, shows a SVProgressHUD
 * message, shows the timed banner via showRemindDialog, or replaces the content with a status
 * panel via dataStatus. Which path is taken depends on isHandler, a non-null mView and whether
 * hasDataInPage() reports existing data. The last panel flag is kept in mRecordFlag and handed to
 * the IRefreshPageListener when the panel is tapped.
 */
package com.landalix.team.base;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyGifView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public abstract class BaseCommAty extends CheckPermissionsAty {

    /*圆圈动画加载画面*/
    MyGifView myGifView;
    RelativeLayout mShowGifView;
    /*刷新异常数据状态*/
    RelativeLayout mRefreshErrorLL;
    TextView mTxtRefreshError;
    /*加载异常状态*/
    View mErrorNetOrData;
    ImageView mImgError;
    TextView mTxtError;
    Button mBtnError;
    /*当前显示内容View*/
    FrameLayout mFrameContent;
    FrameLayout mFramTitle, mFrameBottom;

    /**
     * Last flag passed through the one- or two-argument dataStatus wrappers; the three-argument
     * form leaves it unchanged. onClick forwards it to the refresh listener.
     */
    private int mRecordFlag;
    /**
     * Holds one listener only; setOnRefreshDataListener replaces any earlier one.
     */
    IRefreshPageListener mListener;

    /**
     * 重写loadView方法，在这里加入布局数据操作
     *
     * @param mInflater
     * @param inflaterView
     */
    @Override
    public View loadView(LayoutInflater mInflater, View inflaterView) {
        // Only the content frame is looked up here; the other panel views are assigned by
        // BaseCommAty_ViewBinding against the view tree.
        View view = mInflater.inflate(R.layout.layout_comm_refresh_data, null, false);
        mFrameContent = view.findViewById(R.id.id_comm_content_ll);
        // The subclass layout is nested inside the shared content frame, and it is the shared
        // wrapper that goes on to super.loadView. A null subclass view leaves the frame empty but
        // still returns the wrapper.
        if (null != inflaterView && null != mFrameContent) {
            mFrameContent.addView(inflaterView);
        }
        return super.loadView(mInflater, view);
    }

    /**
     * 设置Title对应的view
     *
     * @param resId
     * @return
     */
    public View setFramTitleView(int resId) {
        // mFramTitle must already be bound, or this throws. The view is appended, so two calls
        // stack two title views in the frame. The inflated view is returned so the caller can
        // reach its children.
        View view = getLayoutInflater().inflate(resId, null);
        mFramTitle.addView(view);
        return view;
    }

    /**
     * Same as setFramTitleView but for the bottom frame, which must also be bound first.
     */
    public View setFramBottomView(int resId) {
        View view = getLayoutInflater().inflate(resId, null);
        mFrameBottom.addView(view);
        return view;
    }

    /**
     * 接口回来数据后操作
     *
     * @param mView         调用加载的视图对象
     * @param isHandler     是否需要处理
     * @param loadingStatus 加载状态，已定义
     * @param flag          区分标志，合并接口中使用
     * @param string        提示的文字
     *                      (得到的数据情况下返回给你的提示文字或者失败文字，如果没有请传""或者null)
     */
    @Override
    public void onLoadingStatus(final IViewController mView, final boolean isHandler, final int loadingStatus, final int flag, final String string) {
        // The whole decision runs on the UI thread. Because dataStatus also goes through
        // runOnUiThread, which runs at once when already on that thread, the reset and any later
        // dataStatus call are applied in call order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // aty comes from the parent class; while it is null, nothing is dismissed or
                // shown.
                if (null == aty) {
                    return;
                }
                // Any HUD from an earlier call is dismissed and the page is reset to its content
                // (flag 4, which also sets mRecordFlag to 4). The branch below then decides what,
                // if anything, replaces that.
                SVProgressHUDDismiss();
                dataStatus(4);
                switch (loadingStatus) {
                    //数据加载中
                    case 1000:
                        // With data already on the page, loading is shown only as a HUD carrying
                        // the text, and nothing appears when the text is empty. Without data and
                        // without a handler, the full-page loading panel (flag 0) is used.
                        if (hasDataInPage()) {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showWithStatus(aty, string);
                            }
                        } else {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else {
                                dataStatus(0);
                            }
                        }
                        break;
                    //加载成功
                    case 1003:
                        // Success never switches panels: the content stays visible from the reset
                        // above, and a success HUD appears only when text is given.
                        if (hasDataInPage()) {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showSuccessWithStatus(aty, string);
                            }
                        } else {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showSuccessWithStatus(aty, string);
                            }
                        }
                        break;
                    //加载失败
                    case 1001:
                        // A failure over existing data keeps that data visible. Non-empty text
                        // goes to an error HUD; with empty text, the banner shows the network
                        // message (banner flag 0). With no data on the page, the content is
                        // replaced by panel 1.
                        if (hasDataInPage()) {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showErrorWithStatus(aty, string);
                            } else {
                                showRemindDialog(0, 0);
                            }
                        } else {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else {
                                dataStatus(1);
                            }
                        }
                        break;
                    //得到异常数据
                    case 1002:
                        // Same layout as the failure case, but with banner flag 1 and panel 2.
                        if (hasDataInPage()) {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showErrorWithStatus(aty, string);
                            } else {
                                showRemindDialog(1, 0);
                            }
                        } else {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else {
                                dataStatus(2);
                            }
                        }
                        break;
                    //得到空数据
                    case 1004:
                        // Empty result: an info HUD or banner flag 2 (with size 0) when data
                        // exists, panel 3 otherwise.
                        if (hasDataInPage()) {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else if (!StringUtils.isEmpty(string) && null != aty && !isFinishing()) {
                                SVProgressHUD.showInfoWithStatus(aty, string);
                            } else {
                                showRemindDialog(2, 0);
                            }
                        } else {
                            if (isHandler && null != mView) {
                                mView.handlerByPage(loadingStatus, flag, false, string);
                            } else {
                                dataStatus(3);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * @param mView         调用加载的视图对象
     * @param isHandler     是否需要处理
     * @param loadingStatus 加载状态，已定义
     * @param flag          区分标志，合并接口中使用
     * @param string        提示的文字
     *                      (得到的数据情况下返回给你的提示文字或者失败文字，如果没有请传""或者null)
     * @param isEnd         （分页）是否加载完成
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean isEnd) {
        // Unlike the first overload, this body runs on the calling thread; only the view changes
        // inside dataStatus and showRemindDialog are moved to the UI thread. isEnd is forwarded to
        // the handling view, and unhandled cases never show a text HUD, only the banner or a
        // panel.
        if (null == aty) {
            return;
        }
        SVProgressHUDDismiss();
        dataStatus(4);
        switch (loadingStatus) {
            //数据加载中
            case 1000:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        // Non-empty text replaces the default loading message in panel 0.
                        dataStatus(0, string);
                    }
                }
                break;
            //加载成功
            case 1003:
                // Success with no handler leaves the content that dataStatus(4) made visible.
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    }
                }
                break;
            //加载失败
            case 1001:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            //得到异常数据
            case 1002:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            //得到空数据
            case 1004:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        showRemindDialog(2, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, string);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
        }
    }

    /**
     * @param mView         调用加载的视图对象
     * @param isHandler     是否需要处理
     * @param loadingStatus 加载状态，已定义
     * @param flag          区分标志，合并接口中使用
     * @param string        提示的文字
     *                      (得到的数据情况下返回给你的提示文字或者失败文字，如果没有请传""或者null)
     * @param isEnd         （分页）是否加载完成
     * @param size          代表获取的数据条数情况
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean isEnd, int size) {
        // Same mapping as the previous overload, but size is also passed to the handling view.
        // Unlike the two overloads above, this one does not dismiss the HUD before resetting the
        // page.
        if (null == aty) {
            return;
        }
        dataStatus(4);
        switch (loadingStatus) {
            //数据加载中
            case 1000:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        dataStatus(0, string);
                    }
                }
                break;
            //加载成功
            case 1003:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        // Success over existing data with no handler reports size through the
                        // banner text (see showRemindDialog).
                        showRemindDialog(2, size);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    }
                }
                break;
            //加载失败
            case 1001:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            //得到异常数据
            case 1002:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            //得到空数据
            case 1004:
                if (hasDataInPage()) {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        showRemindDialog(2, 0);
                    }
                } else {
                    if (isHandler && null != mView) {
                        mView.handlerByPage(loadingStatus, flag, isEnd, size, string);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
        }
    }

    /**
     * Each wrapper records the flag before delegating; callers using the three-argument form
     * directly leave mRecordFlag at its earlier value.
     */
    public void dataStatus(int flag) {
        mRecordFlag = flag;
        dataStatus(flag, "", 0);
    }

    public void dataStatus(int flag, String showMsg) {
        mRecordFlag = flag;
        dataStatus(flag, showMsg, 0);
    }

    public void dataStatus(int flag, int resId) {
        mRecordFlag = flag;
        dataStatus(flag, "", resId);
    }

    /**
     * 状态处理
     *
     * @param flag
     * @param showMsg
     * @param resId
     */
    public void dataStatus(final int flag, final String showMsg, final int resId) {
        // Does nothing until all panel views are bound and loadView has found the content frame,
        // and nothing once the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mErrorNetOrData == null || mImgError == null || mTxtError == null || mBtnError == null || mFrameContent == null || mShowGifView == null || myGifView == null || isFinishing()) {
                    return;
                }
                // Baseline for flags 0–3 and 6: hide the content and the gif, and show the status
                // panel with its button hidden. Flags 4 and 5 then undo part of this. Any other
                // flag leaves this baseline in place.
                mFrameContent.setVisibility(View.GONE);
                mShowGifView.setVisibility(View.GONE);
                mErrorNetOrData.setVisibility(View.VISIBLE);
                mBtnError.setVisibility(View.GONE);
                switch (flag) {
                    case 0:
                        // resId 0 selects the default image for the flag; any other value is used
                        // as the drawable resource in its place.
                        if (resId == 0)
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        else
                            mImgError.setBackgroundResource(resId);
                        // Null or empty text falls back to the flag's default string resource.
                        if (StringUtils.isEmpty(showMsg))
                            mTxtError.setText(getString(R.string.data_loading));
                        else
                            mTxtError.setText(showMsg);
                        break;
                    case 1:
                        if (resId == 0)
                            mImgError.setBackgroundResource(R.drawable.ic_bg_net_error);
                        else
                            mImgError.setBackgroundResource(resId);
                        if (StringUtils.isEmpty(showMsg))
                            mTxtError.setText(getString(R.string.no_net_work));
                        else
                            mTxtError.setText(showMsg);
                        break;
                    case 2:
                        if (resId == 0)
                            mImgError.setBackgroundResource(R.drawable.ic_error_data);
                        else
                            mImgError.setBackgroundResource(resId);
                        if (StringUtils.isEmpty(showMsg))
                            mTxtError.setText(getString(R.string.data_load_fail));
                        else
                            mTxtError.setText(showMsg);
                        break;
                    case 3:
                        if (resId == 0)
                            mImgError.setBackgroundResource(R.drawable.ic_no_data);
                        else
                            mImgError.setBackgroundResource(resId);
                        if (StringUtils.isEmpty(showMsg))
                            mTxtError.setText(getString(R.string.data_is_null));
                        else
                            mTxtError.setText(showMsg);
                        break;
                    // Flag 4 shows the content and hides the panel; the gif overlay stays hidden
                    // from the baseline.
                    case 4:
                        mFrameContent.setVisibility(View.VISIBLE);
                        mErrorNetOrData.setVisibility(View.GONE);
                        break;
                    // Flag 5 shows the content with the gif overlay visible as well.
                    case 5:
                        mFrameContent.setVisibility(View.VISIBLE);
                        mShowGifView.setVisibility(View.VISIBLE);
                        mErrorNetOrData.setVisibility(View.GONE);
                        break;
                    // Only flag 6 shows the button; every other flag hides it again at the
                    // baseline, so its listener matters only while this panel is up.
                    case 6:
                        mBtnError.setVisibility(View.VISIBLE);
                        if (resId == 0){
                            mImgError.setBackgroundResource(R.drawable.ic_no_login);
                        }else
                            mImgError.setBackgroundResource(resId);

                        if (StringUtils.isEmpty(showMsg))
                            mTxtError.setText("您还未登录，请登录");
                        else
                            mTxtError.setText(showMsg);
                        // Each call sets a new listener that replaces the earlier one; a tap calls
                        // isLogin(false).
                        mBtnError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isLogin(false);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The null and finishing checks run on the calling thread before anything is posted; if they
     * fail, no banner is shown. A flag outside 0–2 keeps the banner's earlier text and color but
     * still shows and hides it.
     */
    public void showRemindDialog(final int flag, final int size) {
        if (null != mRefreshErrorLL && null != mTxtRefreshError && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (flag) {
                        case 0:
                            mRefreshErrorLL.setBackgroundResource(R.color.red);
                            mTxtRefreshError.setText(getString(R.string.no_net_work));
                            break;
                        case 1:
                            mRefreshErrorLL.setBackgroundResource(R.color.red);
                            mTxtRefreshError.setText(getString(R.string.data_load_fail));
                            break;
                        case 2:
                            mRefreshErrorLL.setBackgroundResource(R.color.red);
                            // A size of 0 or less shows the have_a_rest text. A positive size is
                            // prefixed as a number: for example, size 3 gives "3" followed by the
                            // have_some_news text.
                            if (size <= 0) {
                                mTxtRefreshError.setText(getString(R.string.have_a_rest));
                            } else {
                                mTxtRefreshError.setText(size + getString(R.string.have_some_news));
                            }
                            break;
                    }
                    mRefreshErrorLL.setVisibility(View.VISIBLE);
                    // The Handler is created inside the UI-thread runnable, so it uses the main
                    // looper and hides the banner there 1000 ms later. Each call schedules its own
                    // hide.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshErrorLL.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * 需要刷新的回调对应的监听
     */
    public interface IRefreshPageListener {
        /**
         * Called with mRecordFlag; for example, it receives 1 after a failed load with no data on
         * the page and no handler.
         */
        void refreshPage(int recordFlag);
    }

    public void setOnRefreshDataListener(IRefreshPageListener listener) {
        // Replaces any earlier listener; the log call only writes a debug trace.
        LogUtils.LogD("刷新", "---------111");
        mListener = listener;
    }

    /**
     * Reached through the click binding on the status panel. Nothing happens without a listener.
     * Example: a 1001 result with no data and no handler sets mRecordFlag to 4 and then to 1, so a
     * tap calls refreshPage(1).
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_comm_fail_ll:
                if (null != mListener) {
                    mListener.refreshPage(mRecordFlag);
                }
                break;
        }
    }

    @Override
    public void requestPermissionResult(boolean result) {

    }
}
