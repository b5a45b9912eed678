/*
 * Base activity that places each subclass's content view inside a shared layout with a title bar,
 * then runs a fixed setup sequence. onCreate inflates the base layout and adds the view from
 * loadView to the content frame. It then binds views with ButterKnife and applies status-bar tint,
 * the title bar and swipe-back according to overridable flags. After that it attaches the
 * presenter and calls initView, initListener, initData and initMap in that order. The class also
 * provides title-bar setters, navigation helpers, a touch handler that hides the keyboard when a
 * tap lands outside a focused EditText, and a login check that opens the login screen or shows a
 * prompt. The presenter is detached in onDestroy.
 */
package com.landalix.team.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landalix.team.R;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.StatusBarUtil;
import com.landalix.team.view.activity.LoginAty;
import com.landalix.team.view.activity.LookMapAty;
import com.elvivia.lib_comview.SwipeBackLayout;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAty extends AppCompatActivity implements IViewController, I_SkipActivity {
    /**
     * Set only when swipe-back is enabled; otherwise it stays null.
     */
    protected SwipeBackLayout layout;
    /**====================================================================   基本内容   =============================================================================*/
    public LinearLayout mRootViewLL;
    ImageView mImgCenter;
    TextView mTitleTxt;
    TextView mTxtRight;
    ImageView mRightImg;
    View mLineView;
    Button mTitleBarBackTxt;
    RelativeLayout mTitlebarViewLL;
    /**
     * A subclass assigns this in initPresenter. It is attached before initView runs and detached
     * in onDestroy.
     */
    protected IPresenter presenter;
    /**
     * Points to this activity and is assigned first in onCreate, so the helpers that take an
     * Activity can be passed it.
     */
    public Activity aty;
    private FrameLayout mFrameContent;
    /**
     * Holds the single login prompt, so a prompt that is already showing can be dismissed before a
     * new one opens.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTint, which passes aty to the status-bar helper.
        aty = this;
        setContentView(R.layout.aty_base);
        mFrameContent = (FrameLayout) findViewById(R.id.id_base_content_ll);
        // The one-argument loadView is tried first. If it returns null, the two-argument form is
        // called with null, and by default it returns that null, so a subclass overrides either
        // form. If both give null, no content is added.
        View view = loadView(getLayoutInflater());
        if (view == null) {
            view = loadView(getLayoutInflater(), null);
        }
        if (view != null && mFrameContent != null) {
            mFrameContent.addView(view);
        }
        // Binding happens after the subclass view is in the frame, so ButterKnife can find views
        // declared in the subclass layout.
        ButterKnife.bind(this);
        initTint();//初始化状态栏
        initTitleBar();//初始化头部视图
        initSwipeBack();//初始化滑动返回
        // initPresenter must create the presenter here so it is attached before the init hooks
        // that may use it.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initListener();
        initData();
        initMap(savedInstanceState);
        // 设置返回按钮图标
        Drawable bDrawable = getResources().getDrawable(R.drawable.ic_back);
        bDrawable.setBounds(0, 0, 30, 50);
        mTitleBarBackTxt.setCompoundDrawables(bDrawable, null, null, null);
    }

    private void initTint() {
        // On by default; a subclass turns it off by overriding isStatusBarTint.
        if (isStatusBarTint()) {
            StatusBarUtil.setStatusBarColor(aty, R.color.colorPrimary);
        }
    }

    //初始化头部 按钮返回
    private void initTitleBar() {
        // isTitleBarShow hides the whole bar, and isSupportBack hides only the back button.
        if (isTitleBarShow()) {
            mTitlebarViewLL.setVisibility(View.VISIBLE);
            if (isSupportBack()) {
                mTitleBarBackTxt.setVisibility(View.VISIBLE);
                mTitleBarBackTxt.setEnabled(true);
                mTitleBarBackTxt.setClickable(true);
                mTitleBarBackTxt.setSelected(true);
                mTitleBarBackTxt.setFocusable(true);
                mTitleBarBackTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before finishing, a BaseEvent whose data is "key_finish" is posted on
                        // the default EventBus, so subscribers learn that the back button closed
                        // this screen.
                        BaseEvent event = new BaseEvent();
                        event.data = "key_finish";
                        EventBus.getDefault().post(event);
                        finish();

                    }
                });
            } else {
                mTitleBarBackTxt.setVisibility(View.GONE);
            }
        } else {
            mTitlebarViewLL.setVisibility(View.GONE);
        }
    }

    //初始化 滑动 返回
    private void initSwipeBack() {
        if (isSupportSwipeback()) {
            setShowFinishLayout();
        }
    }

    // TITLE 设置 支持滑动
    public void setShowFinishLayout() {
        // Inflates R.layout.base as a SwipeBackLayout and attaches it to this activity.
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);
    }

    // TITLE 设置 标题
    protected TextView setTitleText(String title) {
        return setTitleText(title, null);
    }

    // TITLE 设置 标题及点击事件
    protected TextView setTitleText(String title, View.OnClickListener onClickListener) {
        mTitleTxt.setVisibility(View.VISIBLE);
        // Titles longer than 12 characters are cut to 12, with "..." appended. A 15-character
        // title therefore shows its first 12 characters plus "...", and a 12-character title is
        // unchanged. The title must not be null.
        if (title.length() > 12) {
            title = title.substring(0, 12) + "...";
        }
        mTitleTxt.setText(title);
        if (onClickListener != null) {
            mTitleTxt.setClickable(true);
            mTitleTxt.setOnClickListener(onClickListener);
        } else {
            mTitleTxt.setClickable(false);
        }
        return mTitleTxt;
    }

    // TITLE 设置 中心图片 使用默认大小
    protected TextView setTxtBg(int res) {
        // The text title and the centre image take turns; this hides the text and still returns it
        // to the caller.
        mTitleTxt.setVisibility(View.GONE);
        mImgCenter.setVisibility(View.VISIBLE);
        mImgCenter.setImageResource(res);
        mImgCenter.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return mTitleTxt;
    }

    // TITLE 设置 中心图片 使用自定义大小
    protected TextView setTxtBg(int res, int height, int width) {
        mTitleTxt.setVisibility(View.GONE);
        mImgCenter.setVisibility(View.VISIBLE);
        mImgCenter.setImageResource(res);
        // Height and width replace the current layout params directly and are in pixels.
        ViewGroup.LayoutParams params = mImgCenter.getLayoutParams();
        params.height = height;
        params.width = width;
        mImgCenter.setLayoutParams(params);
        return mTitleTxt;
    }

    // TITLE 设置 右标题
    public TextView setTitleRight(String title, View.OnClickListener onClickListener) {
        // The right text and the right image exclude each other, so setting one hides the other.
        mTxtRight.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);

        mTxtRight.setText(title);
        if (onClickListener != null) {
            mTxtRight.setClickable(true);
            mTxtRight.setOnClickListener(onClickListener);
        } else {
            mTxtRight.setClickable(false);
        }
        return mTxtRight;
    }

    // TITLE 设置 右图片 仅限 图片形式
    protected ImageView setTitleIcon(int icon, View.OnClickListener onClickListener) {
        mTxtRight.setVisibility(View.GONE);
        mRightImg.setVisibility(View.VISIBLE);

        // The icon is applied as a background, not as the image source, so it stretches to the
        // view's size.
        mRightImg.setBackgroundResource(icon);
        if (onClickListener != null) {
            mRightImg.setClickable(true);
            mRightImg.setOnClickListener(onClickListener);
        } else {
            mRightImg.setClickable(false);
        }
        return mRightImg;
    }

    // TITLE 清除标题、中心图片及右侧内容
    public void clearIcon() {
        // The back button is left as it is; clearLeftIcon hides it.
        mTitleTxt.setVisibility(View.GONE);
        mImgCenter.setVisibility(View.GONE);
        mTxtRight.setVisibility(View.GONE);
        mRightImg.setVisibility(View.GONE);
    }

    // 清除左按钮
    public void clearLeftIcon() {
        mTitleBarBackTxt.setVisibility(View.GONE);
    }

    // TITLE 设置 显示隐藏TITLE
    public void setTitleBarVisibilit(boolean isShow) {
        mTitlebarViewLL.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    // TITILE 设置 显示隐藏线
    public void setLineVisibilit(boolean isShow) {
        mLineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; the window's other flags are kept by
        // the OR and AND-NOT.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //======================================================跳转===================================================//
    protected void jump(Class<? extends Activity> clazz) {
        jump(clazz, null);
    }

    protected void jump(Class<? extends Activity> clazz, Bundle bundle) {
        // The bundle is optional here, so a null bundle just starts the activity with no extras.
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        // Starts the target activity and then finishes the activity passed in, which need not be
        // this one.
        showActivity(aty, cls);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Intent intent) {
        showActivity(aty, intent);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle bundle) {
        showActivity(aty, cls, bundle);
        aty.finish();
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    @Override
    public void showActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    /**
     * 隐藏虚拟键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the tap
        // falls outside it; the event is then passed to the normal dispatch, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for an EditText when the touch is outside its window rectangle. For
        // example, with left 100, top 200 and size 300 by 80, a touch at (50, 250) returns true
        // and one at (150, 250) returns false. Points exactly on an edge count as outside, because
        // the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 关闭Progress
     */
    public void SVProgressHUDDismiss() {
        // Dismisses only when a progress HUD is showing for this activity, so it can be called at
        // any time.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    /**
     * 是否登录
     * @param isShowDialog 是否需要弹出对话框
     * @return 已登录返回 true
     */
    public boolean isLogin(boolean isShowDialog) {
        // Reads the stored login flag. When it is false, either the login screen opens directly
        // (isShowDialog false) or the prompt appears, and false is returned in both cases so the
        // caller can stop its action.
        if(SPUtils.getBoolean("user_islogin")) {
            return true;
        } else {
            if (!isShowDialog) {
                showActivity(aty, LoginAty.class);
            } else {
                showLoginDialog();
            }
            return false;
        }
    }

    /**
     * 弹出登录对话框
     */
    public void showLoginDialog() {
        // No prompt is built for an activity that is already finishing.
        if (isFinishing())  {
            return;
        }
        // Any earlier prompt is closed first, so only one is visible at a time.
        if((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_login_remind, null, false);
        TextView txt = (TextView) view.findViewById(R.id.id_login_cancel_txt);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the dialog field when clicked, and by then it holds the
                // dialog assigned below.
                dialog.dismiss();
            }
        });
        txt = (TextView) view.findViewById(R.id.id_login_confirm_txt);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm closes the prompt and then opens the login screen without finishing this
                // activity.
                showActivity(aty, LoginAty.class);
            }
        });
        dialog = DialogUtils.selfDialog(this, view, true);
        dialog.show();
    }

    //=====================================================生命周期===================================================//
    //初始化 presenter 初始化实例添加绑定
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
    public void initMap(Bundle savedInstanceState) {
    }

    @Override
    public <T> void updateViewWithTag(T tagData) {
    }

    @Override
    public <T> void updateViewWithTag(T tagData, String key) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T tagData, boolean isrefresh, String tips) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String tips, boolean isSuccess, int state) {
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean refreshing, int currentApiCount, int totalApiCount, String tips) {
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean loading, int currentPage, int pageSize, String tips, boolean isShowEmpty) {
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean loading, int currentPage, int pageSize, String tips, boolean isShowEmpty, int viewCount) {

    }

    @Override
    public void handlerByPage(int currentPage, int pageSize, boolean isShowEmpty, String tips) {
    }

    @Override
    public void handlerByPage(int currentPage, int pageSize, boolean isShowEmpty, int currentViewState, String tips) {
    }

    @Override
    public boolean hasDataInPage() {
        // Reports that the page has data unless a subclass overrides it.
        return true;
    }

    /**
     * This and the three flags below default to true; a subclass overrides them to turn off tint,
     * the title bar, the back button or swipe-back before onCreate uses them.
     */
    protected boolean isStatusBarTint() {
        return true;
    }

    protected boolean isTitleBarShow() {
        return true;
    }

    protected boolean isSupportBack() {
        return true;
    }

    protected boolean isSupportSwipeback() {
        return true;
    }

    /**
     * Throws NullPointerException on null and otherwise returns the same reference, so it can be
     * used inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 隐藏或显示软键盘
     */
    public void isShowOrHideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the input method's overall active state to decide whether to hide the keyboard from
        // the decor view or force it to show.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        } else {
            imm.showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED); //显示键盘
        }
    }

    public void hideSoft(Context context) {
        // Toggles through the input method, passing HIDE_NOT_ALWAYS as the first argument and 0 as
        // the second.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘显示状态
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the superclass teardown, and only when a subclass created a presenter.
        if (presenter != null) presenter.detachView();
    }

    public void ruteMap(double gpsLat, double gpsLng, String addres, String phone) {
        // Opens the map screen with the address, phone, latitude and longitude under the keys
        // "key_data", "key_phone", "key_lat" and "key_lon".
        Intent intent = new Intent(aty, LookMapAty.class);
        intent.putExtra("key_data", addres);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_lat", gpsLat);
        intent.putExtra("key_lon", gpsLng);
        showActivity(aty, intent);
    }
}
