/*
 * Base fragment that builds its view in a fixed order: layout, view binding, presenter, initView,
 * initListener, initData, initMap, and only then marks the view as ready. Visibility is reported
 * through onVisible and onInVisible. When the fragment is driven by show and hide, it follows the
 * hidden state; otherwise it follows the user-visible hint, and events before the view is ready
 * are ignored. It also checks the login flag in shared preferences, can show a login prompt
 * dialog, and has helpers that start activities and optionally finish the caller.
 */
package com.landalix.team.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landalix.team.R;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.LoginAty;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public abstract class BaseFrg extends Fragment implements IViewController, I_SkipActivity {
    /**
     * Host activity captured in onCreate; used to inflate the login dialog and to start
     * activities.
     */
    public Activity frg;

    protected IPresenter presenter;

    /**
     * 标志位，标志已经初始化完成
     */
    protected boolean isViewInited = false;

    /**
     * 标志位，是添加或显示
     */
    private boolean isAddIn = false;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.frg = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The one-argument loadView returns null by default, so the two-argument form is used with
        // a null view; subclasses may override either one.
        View root = loadView(inflater);
        if (root == null) {
            root = loadView(inflater, null);
        }
        // Binding comes before initView so @BindView fields are filled when init code runs.
        ButterKnife.bind(this, root);
        initPresenter();
        // Attached only if initPresenter created one; the default leaves it null.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initListener();
        initData();
        initMap(savedInstanceState);
        //界面初始化完成
        isViewInited = true;
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果显示显示界面，则执行显示操作
        if (isAddIn) {
            // With show and hide, isVisible reflects the hidden state, so a hidden fragment isn't
            // reported as visible on resume.
            if (isVisible()) {
                onVisible();
            }
        } else {
            //如果没有显示界面,则使用getUserVisibleHint判断
            if (getUserVisibleHint()) {
                onVisible();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so visibility changes between view destruction and recreation are ignored; the
        // presenter is detached from the dead view.
        isViewInited = false;
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMap(Bundle bundle) {

    }

    @Override
    public void onLoadingStatus(IViewController viewcontroller, boolean isLoading, int msgId, int request_flag, String error_des, boolean showRetryButton) {

    }

    @Override
    public void onLoadingStatus(IViewController viewcontroller, boolean isLoading, int msgId, int request_flag, String error_des, boolean showRetryButton, int retryButtonId) {

    }

    @Override
    public void onLoadingStatus(IViewController iViewController, boolean isLoading, int msgID, int request_flag, String needSaveCache) {


    }

    protected void onVisible() {

    }

    protected void onInVisible() {

    }

    /**
     * Reads the "user_islogin" preference. If it is false, passing true shows the login prompt
     * dialog and passing false opens LoginAty directly; both return false.
     */
    public boolean isLogin(boolean isToLogin) {
        if (SPUtils.getBoolean("user_islogin")) {
            return true;
        } else if (isToLogin) {
            showLoginDialog();
            return false;
        } else {
            showActivity(frg, LoginAty.class); // 登录界面
            return false;
        }
    }

    public void showLoginDialog() {
        // Only runs while attached to an activity, since frg is needed to inflate the dialog and
        // launch the login screen.
        if (!(isDetached() || getActivity() == null)) {
            // Any earlier prompt is dismissed first, so only one is on screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            View view = frg.getLayoutInflater().inflate(R.layout.dialog_login_remind, null, false);
            ((TextView) view.findViewById(R.id.id_login_cancel_txt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refers to the field, which is assigned below before the dialog can be shown
                    // or clicked.
                    dialog.dismiss();
                }
            });
            ((TextView) view.findViewById(R.id.id_login_confirm_txt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showActivity(frg, LoginAty.class); // 登录界面
                }
            });
            dialog = DialogUtils.selfDialog(frg, view, true);
            dialog.show();
        }
    }

    @Override
    public <T> void updateViewWithTag(T result) {

    }

    @Override
    public <T> void updateViewWithTag(T result, String tag) {

    }

    @Override
    public <T> void updateViewWithLoadMore(T result, boolean isLoadMore, String tag) {

    }

    @Override
    public  <T> void updateViewWithLoadMore(T domain, boolean b, String tag, boolean hasNextPage, int pageSize) {

    }

    @Override
    public boolean hasDataInPage() {
        // Defaults to true; subclasses override it to report an empty page.
        return true;
    }

    @Override
    public void handlerByPage(int curPage, int prePage, boolean hasDataInPage, String pageName) {

    }

    @Override
    public void handlerByPage(int curPage, int prePage, boolean hasDataInPage, int total, String pageName) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the view is ready are ignored; onResume checks the hint once the
        // view exists.
        if (isViewInited) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInVisible();
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Set even before the view is ready, which switches onResume to the isVisible check.
        isAddIn = true;
        if (isViewInited) {
            if (!isHidden()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    public void SVProgressHUDDismiss(Context mContext) {
        // A null context returns at once without touching the HUD.
        if (mContext == null) {
            return;
        }
        if (SVProgressHUD.isShowing(mContext)) {
            SVProgressHUD.dismiss(mContext);
        }
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        // Each skipActivity starts the target and then finishes the given activity.
        showActivity(aty, cls);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Intent it) {
        showActivity(aty, it);
        aty.finish();

    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
        showActivity(aty, cls, extras);
        aty.finish();
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    @Override
    public void showActivity(Activity aty, Intent it) {
        aty.startActivity(it);

    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }
}
