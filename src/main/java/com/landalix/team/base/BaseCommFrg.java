/*
 * Base fragment that wraps a subclass's content view in a shared page with title and bottom slots,
 * a full-page status panel, a GIF overlay and a short-lived refresh banner, and turns
 * loading-status callbacks into one of these displays. Each onLoadingStatus overload first resets
 * to the normal content (flag 4). Then, by status code and by whether hasDataInPage() reports data
 * already shown, it hands the result to the IViewController, flashes a HUD message or banner over
 * the existing data, or replaces the content with a status panel through dataStatus.
 * BaseCommFrg_ViewBinding fills the view fields, and loadView sets mFrameContent, so the display
 * methods check for null and detachment before touching them. The last flag given to the one- or
 * two-argument dataStatus is kept in mRecordFlag and reported through IRefreshPageListener when
 * the status panel is clicked.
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
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyGifView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public abstract class BaseCommFrg extends CheckPermissionsFrg {

    /**
     * Banner that showRemindDialog shows over existing content for one second; if it or
     * mTxtRefreshError is unbound, the banner is skipped.
     */
    RelativeLayout mRefreshErrorLL;
    TextView mTxtRefreshError;
    /**
     * Full-page status panel with image, text and optional button; its clicks reach onClick, which
     * reports mRecordFlag to the refresh listener.
     */
    View mErrorNetOrData;
    ImageView mImgError;
    TextView mTxtError;
    /**
     * Visible only for flag 6, where it calls isLogin(false); every other dataStatus call hides
     * it.
     */
    Button mBtnError;
    /**
     * Slots filled by setFramTitleView and setFramBottomView; they must be bound before those
     * calls or the addView call fails on null.
     */
    FrameLayout mFramTitle;
    FrameLayout mFrameBottom;
    /**
     * Holds the subclass content view; loadView sets it rather than the view binding, and every
     * dataStatus flag except 4 and 5 hides it.
     */
    FrameLayout mFrameContent;
    /**
     * GIF overlay container, visible only for flag 5, where it sits over the visible content.
     */
    RelativeLayout mShowGifView;
    MyGifView myGifView;

    /**
     * Single listener for panel clicks; setOnRefreshDataListener replaces any earlier one, and
     * null makes panel clicks do nothing.
     */
    IRefreshPageListener mListener;
    // 0 加载中、1 无网络、2 加载失败、3 无数据、4 正常界面、5 显示动图、6 未登录
    private int mRecordFlag;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        // The common layout is inflated with no parent and becomes the root handed to super, so
        // super receives the wrapper and not the subclass view.
        View layoutView = inflater.inflate(R.layout.layout_comm_refresh_data, null, false);
        mFrameContent = (FrameLayout) layoutView.findViewById(R.id.id_comm_content_ll);
        // A null subclass view leaves the content frame empty, but the wrapper is still returned.
        if (view != null && mFrameContent != null) {
            mFrameContent.addView(view);
        }
        return super.loadView(inflater, layoutView);
    }

    public View setFramTitleView(int resource) {
        // With a null parent the resource root's layout_ attributes are dropped and the
        // FrameLayout's defaults apply; the view is returned so the caller can find its children,
        // and each call appends another child, so two calls stack two titles.
        View view = frg.getLayoutInflater().inflate(resource, null);
        mFramTitle.addView(view);
        return view;
    }

    public View setFramBottomView(int resource) {
        // Like the title slot, each call appends another inflated child to the bottom frame.
        View view = frg.getLayoutInflater().inflate(resource, null);
        mFrameBottom.addView(view);
        return view;
    }

    /**
     * All work, including handlerByPage, runs inside a Runnable posted through frg.runOnUiThread.
     * With no controller taking over, an empty page gets flag 0 for 1000, 1 for 1001, 2 for 1002
     * and 3 for 1004. With data on the page, a non-empty message goes to a HUD, and an empty one
     * goes to the banner for 1001, 1002 and 1004. For example, 1002 with data and an empty message
     * calls showRemindDialog(1, 0).
     */
    @Override
    public void onLoadingStatus(final IViewController controller, final boolean isHandler, final int loadingStatus, final int flag, final String message) {
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (frg == null) {
                    return;
                }
                // 不显示加载数据框
                SVProgressHUDDismiss(frg);
                // 显示正常的界面
                dataStatus(4);
                // This switch runs after the HUD is dismissed and dataStatus(4) has made the
                // content visible, so a case that chooses nothing, such as 1003 with an empty
                // message or an unknown code, leaves the normal content showing.
                switch (loadingStatus) {
                    case 1000:
                        // With data already shown, the result is reported without hiding it; when
                        // isHandler is set, a controller gets the status, and this overload always
                        // passes isRefresh as false.
                        if (hasDataInPage()) {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                    SVProgressHUD.showWithStatus(frg, message);
                                }
                            }
                        } else {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                // 显示界面
                                dataStatus(0);
                            }
                        }
                        break;
                    case 1001:
                        if (hasDataInPage()) {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                    SVProgressHUD.showErrorWithStatus(frg, message);
                                } else {
                                    // Banner flag 0 shows the no-network text for one second above
                                    // the existing data.
                                    showRemindDialog(0, 0);
                                }
                            }
                        } else {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                // 显示网络请求失败
                                dataStatus(1);
                            }
                        }

                        break;
                    case 1002:
                        if (hasDataInPage()) {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                    SVProgressHUD.showErrorWithStatus(frg, message);
                                } else {
                                    showRemindDialog(1, 0);
                                }
                            }
                        } else {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                // 显示网络请求失败
                                dataStatus(2);
                            }
                        }
                        break;
                    // Status 1003 never opens a status panel: without a controller it only shows a
                    // success HUD when there is a message, with or without data.
                    case 1003:
                        if (hasDataInPage()) {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                    SVProgressHUD.showSuccessWithStatus(frg, message);
                                }
                            }
                        } else {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                SVProgressHUD.showSuccessWithStatus(frg, message);
                            }
                        }
                        break;
                    case 1004:
                        if (hasDataInPage()) {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && frg != null && !isDetached()) {
                                    SVProgressHUD.showInfoWithStatus(frg, message);
                                } else {
                                    // Banner flag 2 with size 0 shows the have_a_rest text.
                                    showRemindDialog(2, 0);
                                }
                            }
                        } else {
                            // 数据控制器接管数据
                            if (isHandler && controller != null) {
                                controller.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                dataStatus(3);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * @param isRefresh     区分下拉刷新状态
     */
    @Override
    public void onLoadingStatus(final IViewController controller, final boolean isHandler, final int loadingStatus, final int flag, final String message, final boolean isRefresh) {
        // Unlike the five-argument overload, this runs on the caller's thread, so handlerByPage
        // and SVProgressHUDDismiss run there too; only dataStatus and showRemindDialog post their
        // view work to the UI thread. It passes isRefresh through and never shows a message HUD,
        // and without a controller, 1000 with data and 1003 in either case do nothing.
        if (frg == null) {
            return;
        }
        // 不显示加载数据框
        SVProgressHUDDismiss(frg);
        // 显示正常的界面
        dataStatus(4);
        switch (loadingStatus) {
            case 1000:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        // The loading panel shows the caller's message and falls back to the
                        // data_loading string when the message is empty.
                        dataStatus(0, message);
                    }
                }
                break;
            case 1001:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        // 显示网络请求失败
                        dataStatus(1);
                    }
                }

                break;
            case 1002:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        // 显示网络请求失败
                        dataStatus(2);
                    }
                }
                break;
            // Status 1003 is left entirely to the controller; without one, the page stays on the
            // normal content set above.
            case 1003:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    }
                }
                break;
            case 1004:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        showRemindDialog(2, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, message);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param isRefresh     区分下拉刷新状态
     * @param size          记录下拉刷新返回条目数
     */
    @Override
    public void onLoadingStatus(final IViewController controller, final boolean isHandler, final int loadingStatus, final int flag, final String message, final boolean isRefresh, final int size) {
        // Same routing as the six-argument overload, but the returned item count also goes to
        // handlerByPage, and the HUD is not dismissed first, so one shown earlier stays up.
        if (frg == null) {
            return;
        }
        // 显示正常的界面
        dataStatus(4);
        switch (loadingStatus) {
            case 1000:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        dataStatus(0, message);
                    }
                }
                break;
            case 1001:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        // 显示网络请求失败
                        dataStatus(1);
                    }
                }

                break;
            case 1002:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        // 显示网络请求失败
                        dataStatus(2);
                    }
                }
                break;
            case 1003:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        // Shows a count banner: size 5 shows 5 followed by the have_some_news
                        // text, while a size of 0 or less shows have_a_rest.
                        showRemindDialog(2, size);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    }
                }
                break;
            case 1004:
                if (hasDataInPage()) {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        showRemindDialog(2, 0);
                    }
                } else {
                    // 数据控制器接管数据
                    if (isHandler && controller != null) {
                        controller.handlerByPage(loadingStatus, flag, isRefresh, size, message);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Records flag before drawing so a later panel click reports it; the three-argument form does
     * not record, so calling it directly leaves mRecordFlag unchanged.
     */
    public void dataStatus(int flag) {
        mRecordFlag = flag;
        dataStatus(flag, "", 0);
    }

    public void dataStatus(int flag, String message) {
        mRecordFlag = flag;
        dataStatus(flag, message, 0);
    }

    /**
     * A resourceId of 0 keeps the default image for the flag.
     */
    public void dataStatus(int flag, int resourceId) {
        mRecordFlag = flag;
        dataStatus(flag, "", resourceId);
    }

    /**
     * @param flag
     * @param message   // 自定义显示无数据、网络错误数据信息
     * @param resourceId // 自定义显示无数据、网络错误背景图
     */
    public void dataStatus(final int flag, final String message, final int resourceId) {
        // View changes are posted to frg's UI thread, so callers on other threads can use this
        // method.
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing unless every panel view is bound and the fragment is attached;
                // before binding or after unbind, the call is dropped without notice.
                if (mErrorNetOrData != null && mImgError != null
                        && mTxtError != null && mBtnError != null
                        && mFrameContent != null && mShowGifView != null
                        && myGifView != null
                        && !isDetached()) {
                    // Each call starts from the panel state: content and GIF hidden, panel shown,
                    // button hidden. Flags 4 and 5 undo this, and a flag outside 0 to 6 keeps it
                    // with the previous image and text.
                    mFrameContent.setVisibility(View.GONE);
                    mShowGifView.setVisibility(View.GONE);
                    mErrorNetOrData.setVisibility(View.VISIBLE);
                    mBtnError.setVisibility(View.GONE);
                    if (flag == 0) {
                        if (resourceId == 0) {
                            // Flags 0, 2 and 3 share this default image and differ only in their
                            // default text.
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(resourceId);
                        }
                        if (StringUtils.isEmpty(message)) {
                            mTxtError.setText(getString(R.string.data_loading));
                        } else {
                            mTxtError.setText(message);
                        }
                    } else if (flag == 1) {
                        if (resourceId == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_net_error);
                        } else {
                            mImgError.setBackgroundResource(resourceId);
                        }
                        if (StringUtils.isEmpty(message)) {
                            mTxtError.setText(getString(R.string.no_net_work));
                        } else {
                            mTxtError.setText(message);
                        }
                    } else if (flag == 2) {
                        if (resourceId == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(resourceId);
                        }
                        if (StringUtils.isEmpty(message)) {
                            mTxtError.setText(getString(R.string.data_load_fail));
                        } else {
                            mTxtError.setText(message);
                        }
                    } else if (flag == 3) {
                        if (resourceId == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(resourceId);
                        }
                        if (StringUtils.isEmpty(message)) {
                            mTxtError.setText(getString(R.string.data_is_null));
                        } else {
                            mTxtError.setText(message);
                        }
                    } else if (flag == 4) {
                        // Normal page: the panel is hidden and the content shown, while the GIF
                        // overlay stays hidden from the reset above.
                        mErrorNetOrData.setVisibility(View.GONE);
                        mFrameContent.setVisibility(View.VISIBLE);
                    } else if (flag == 5) {
                        // The content stays visible with the GIF overlay over it, and the panel is
                        // hidden.
                        mFrameContent.setVisibility(View.VISIBLE);
                        mShowGifView.setVisibility(View.VISIBLE);
                        mErrorNetOrData.setVisibility(View.GONE);
                    } else if (flag == 6) {
                        // The not-logged-in panel is the only state that shows the button; its
                        // click listener is set again on each call, replacing the earlier one.
                        mBtnError.setVisibility(View.VISIBLE);
                        if (resourceId == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_no_login);
                        } else {
                            mImgError.setBackgroundResource(resourceId);
                        }
                        if (StringUtils.isEmpty(message)) {
                            mTxtError.setText("您还未登录，请登录");
                        } else {
                            mTxtError.setText(message);
                        }
                        mBtnError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isLogin(false);
                            }
                        });
                    }
                }
            }
        });
    }

    public void showRemindDialog(final int flag, final int size) {
        // Skipped when the banner views are unbound or the fragment is detached; this check runs
        // on the caller's thread, before the post.
        if (mRefreshErrorLL != null && mTxtRefreshError != null && !isDetached()) {
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // All three flags set a red background; any other flag keeps the previous
                    // background and text but still shows the banner.
                    if (flag == 0) {
                        mRefreshErrorLL.setBackgroundResource(R.color.red);
                        mTxtRefreshError.setText(getString(R.string.no_net_work));
                    } else if (flag == 1) {
                        mRefreshErrorLL.setBackgroundResource(R.color.red);
                        mTxtRefreshError.setText(getString(R.string.data_load_fail));
                    } else if (flag == 2) {
                        mRefreshErrorLL.setBackgroundResource(R.color.red);
                        if (size <= 0) {
                            mTxtRefreshError.setText(getString(R.string.have_a_rest));
                        } else {
                            // With size 3 the text is 3 followed directly by the have_some_news
                            // string, with no separator added.
                            mTxtRefreshError.setText(size + getString(R.string.have_some_news));
                        }
                    }
                    mRefreshErrorLL.setVisibility(View.VISIBLE);
                    // The Handler is created inside the UI-thread Runnable, so it uses that
                    // thread's looper and the hide runs there after 1000 ms. Each call schedules
                    // its own hide, so a banner shown within a second of another is hidden by the
                    // earlier timer.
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

    @Override
    public void requestPermissionResult(boolean isGranted) {

    }

    /**
     * 刷新或者网络加载的时候，点击刷新数据时的接口回调
     */
    public interface IRefreshPageListener {
        /**
         * flag is the value of mRecordFlag at click time; for example, after status 1001 on an
         * empty page it is 1.
         */
        public void refreshPage(int flag);
    }

    /**
     * 设置刷新界面数据接口
     */
    public void setOnRefreshDataListener(IRefreshPageListener listener) {
        mListener = listener;
    }

    public void onClick(View view) {
        // Only the status panel's id is handled; the view binding sends that panel's clicks here.
        switch (view.getId()) {
            case R.id.id_comm_fail_ll:
                if (mListener != null) {
                    mListener.refreshPage(mRecordFlag);
                }
                break;
            default:
                break;
        }
    }
}
