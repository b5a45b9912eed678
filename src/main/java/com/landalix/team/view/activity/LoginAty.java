/*
 * Runs the login screen. It first makes the user accept an agreement dialog, then checks the phone
 * number and password typed into two fields and passes them to UserPresenter.login, whose result
 * comes back as a LoginResponseBean in updateViewWithTag. Accepting the agreement starts a
 * one-time setup of the push, map and share SDKs, guarded by App.hasInitSdk. A successful login is
 * saved to SPUtils and entity caches and announced on EventBus. Two seconds later the screen
 * closes, first opening PersonalAty when the profile lacks height, weight, uniform number or
 * position. LoginAty_ViewBinding assigns the view fields and routes clicks to onClick.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.mob.MobSDK;
import com.landalix.team.App;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.LoginResponseBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerLikeBean;
import com.landalix.team.bean.TeamLikeBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.UserPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.fragment.UserMessageFragment;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.SystemUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LoginAty extends BaseCommAty{

    /**
     * Preference key read in initView to decide whether the agreement dialog has to be shown on
     * entry.
     */
    public static final String USER_AGREE = "oil.agree_user_agreement";

    TextInputLayout til_account;

    TextInputEditText mEditAccount;

    ImageView mImgDelPhone;

    TextInputLayout til_password;

    TextInputEditText mEditPw;

    ImageView mImgDelPw;

    /**
     * Latest text of each field, copied by the TextWatchers on every change; each stays null until
     * its watcher first fires.
     */
    private String mAccount,mPw;

    /**
     * Loaded from the stored preference in initView and overwritten by the dialog callback. While
     * it is false, login, register and forgot-password reopen the dialog instead of proceeding.
     */
    private boolean hasAgreed = false;

    /**
     * Set only by showFight; the delayed task in updateViewWithTag uses null versus non-null to
     * choose between just closing and opening PersonalAty.
     */
    private Dialog mDialog = null;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_login,null,false));
    }

    @Override
    protected boolean isTitleBarShow() {
        return false;
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground refills the account with the stored phone and clears the
        // password. setSelection puts the cursor after the last digit. The null check skips this
        // if the view fields are not yet bound.
        if(mEditAccount!=null&&! StringUtils.isEmpty(SPUtils.get("user_phone"))){
            mEditAccount.setText(SPUtils.get("user_phone"));
            mEditAccount.setSelection(mEditAccount.getText().length());
            mEditPw.setText("");
        }

    }

    @Override
    public void initView() {

        SPUtils.clearSps();

        hasAgreed = SPUtils.getBoolean(USER_AGREE);
        if(!hasAgreed){
            //协议部分
            showUserMessages();
        }

        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s+"" turns the CharSequence into a String. INVISIBLE hides the delete icon but
                // keeps its space, so the layout does not shift.
                mAccount = s+"";
                if(StringUtils.isEmpty(mAccount)){
                    mImgDelPhone.setVisibility(View.INVISIBLE);
                }else {
                    mImgDelPhone.setVisibility(View.VISIBLE);
                }
                // Any edit clears the errors on both fields, not just this one.
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPw = s+"";
                if(StringUtils.isEmpty(mPw)){
                    mImgDelPw.setVisibility(View.INVISIBLE);
                }else {
                    mImgDelPw.setVisibility(View.VISIBLE);
                }

                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditPw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key on the password keyboard submits like the login button; returning
                // true consumes the action, and other actions fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    startLogin();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Shows the agreement dialog. It can be shown again from startLogin and onClick whenever
     * hasAgreed is false.
     */
    private void showUserMessages() {
        //协议部分
        UserMessageFragment userMessageFragment = new UserMessageFragment();
        userMessageFragment.setOnUserAgreementClickListener(new UserMessageFragment.OnUserAgreementClickListener() {
            @Override
            public void onUserAgree(boolean has) {
                hasAgreed = has;
                // Declining finishes the activity and then ends the whole process, so nothing else
                // in the app keeps running.
                if (!has) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }else {
                    // SDK setup runs only while App.hasInitSdk is false. Below API 23 there are no
                    // runtime permissions, so setup runs at once. Otherwise it waits for
                    // onRequestPermissionsResult after asking for READ_PHONE_STATE with request
                    // code 1.
                    if (!App.hasInitSdk) {
                        if (Build.VERSION.SDK_INT < 23) {
                            permissionGranted();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                        }
                    }
                }
            }

            @Override
            public void onPrivacy() {
                // Appending the current time in milliseconds gives each request a distinct URL, so
                // an earlier copy of the page is not reused.
                WebNewsActivity.viewDetail(LoginAty.this,"隐私政策","http://www.team-site.example/privacy/index.html?v=" + new Date().getTime());
            }

            @Override
            public void onAgreement() {
                WebNewsActivity.viewDetail(LoginAty.this,"用户协议","http://www.team-site.example/agreement/index.html?v=" + new Date().getTime());
            }
        });
        userMessageFragment.show(getFragmentManager(),"user_message");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK setup below follows once the permission prompt returns.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionGranted();
    }

    /**
     * JPush and the map SDK start in every process. The font reset and MobSDK setup run only in
     * the main process, whose name equals the package name. App.hasInitSdk is set last, so later
     * agreement callbacks skip all of this.
     */
    private void permissionGranted(){
        initJPush();
        initMapSdk();

        String processName = SystemUtils.getProcessName(App.getContext());
        if (getPackageName().equals(processName)) {
            fitFont();
            MobSDK.submitPolicyGrantResult(true, null);
            MobSDK.init(App.getContext());
        }

        App.hasInitSdk =true;
    }

    private void initMapSdk() {
        // Privacy consent and display are reported as true to both the map SDK and the search
        // service settings, before they are used.
        MapsInitializer.updatePrivacyAgree(this,true);
        MapsInitializer.updatePrivacyShow(this,true,true);

        ServiceSettings.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     *  适配字体大小
     */
    private void fitFont() {
        // A fresh Configuration after setToDefaults has font scale 1. Applying it to the app
        // resources keeps the system font-size setting from scaling the text.
        Resources resources = getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Shows the message under the given field and moves focus to its EditText. The focusable flags
     * are set first because requestFocus has no effect on a view that cannot take focus.
     */
    private void showError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setError(error);
        textInputLayout.getEditText().setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
    }

    private void hideLayout() {
        // Setting an empty error and disabling error mode removes both the text and the space it
        // reserves under each field.
        til_account.setError("");
        til_account.setErrorEnabled(false);

        til_password.setError("");
        til_password.setErrorEnabled(false);
    }

    private boolean validateAccount() {
        // Shows the error on the account field whenever StringUtils.isMobile rejects mAccount.
        if(!StringUtils.isMobile(mAccount)){
            showError(til_account,"请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        // The empty check comes first, so length is only read on a non-empty string. Lengths 6 to
        // 18 inclusive pass; for example, 5 characters fail and 18 pass.
        if(StringUtils.isEmpty(mPw)){
            showError(til_password,"密码不能为空");
            return false;
        }
        if(mPw.length()<6||mPw.length()>18){
            showError(til_password,"密码长度为6-18位");
            return false;
        }

        return true;
    }

    private void startLogin(){

        // A rapid repeat tap is dropped before any other check, so one burst of taps sends at most
        // one request.
        if (CountDownTimer.isFastClick()) {
            return;
        }

        if(!hasAgreed){
            showUserMessages();
            return;
        }
        // The keyboard is hidden before validation, so error messages are not covered.
        isShowOrHideSoft();

        til_account.setErrorEnabled(false);
        til_password.setErrorEnabled(false);

        // The && means the password is checked, and its error shown, only once the account is
        // valid.
        if(validateAccount()&&validatePassword()){

            // The stored device token is sent along with the credentials.
            String deviceToken =  SPUtils.get("device_token");
            ((UserPresenter)presenter).login(mAccount,mPw,deviceToken);

        }
    }

    @Override
    public void onClick(View v) {
        // Register and forgot-password are blocked until the agreement is accepted; the login
        // button gets the same check inside startLogin.
        switch (v.getId()){
            case R.id.id_del_phone_img:
                mEditAccount.setText("");
                mEditPw.setText("");

                break;
            case R.id.id_del_pw_img:
                mEditPw.setText("");
                break;
            case R.id.id_regist_user:
                //跳转注册页面
                if(!hasAgreed){
                    showUserMessages();
                    return;
                }
                showActivity(aty, RegisterAty.class);
                break;
            case R.id.id_login_btn:
                //登录
                startLogin();
                break;
            case R.id.id_forget_pw:
                //忘记密码
                if(!hasAgreed){
                    showUserMessages();
                    return;
                }
                showActivity(aty, ForgetPwAty.class);
                break;
            default:
                break;
        }

    }

    @Override
    public <T> void updateViewWithTag(T model) {
        // Only non-null models are handled. The model is cast to LoginResponseBean, so any other
        // type throws ClassCastException.
        if(model!=null){
            LoginResponseBean bean = (LoginResponseBean) model;
            // Session tokens and the like limits are saved, the typed phone number becomes the
            // push alias, and push is resumed for this session.
            SPUtils.saveBoolean("user_islogin",true);
            SPUtils.save("access_token",bean.getAccess_token());
            SPUtils.save("user_token",bean.getToken());
            SPUtils.save("qiniu_token",bean.getQiniuToken());
            SPUtils.saveInteger("like_player_max",bean.getLike_player_max());
            SPUtils.saveInteger("like_team_max",bean.getLike_team_max());
            SPUtils.save("jpush_alias",
                    mEditAccount.getText().toString());

            JPushInterface.resumePush(this);

            //关注本机缓存
            new EntityCache<>(aty, PlayerLikeBean.class, "playerLikes").putListEntity(bean.getPlayerLikes());
            // Liked players and teams from the response are cached on the device under separate
            // keys.
            new EntityCache<>(aty, TeamLikeBean.class, "teamLikes").putListEntity(bean.getTeamLikes());
            //内存中保存的个人信息
            SPUtils.addSps(bean.getUser());
            //用户登录状态通知
            BaseEvent event = new BaseEvent();
            // The response is posted with type 404 so EventBus subscribers can react to the login.
            event.type = 404;
            event.model = bean;
            EventBus.getDefault().post(event);
            final PlayerBean bean1 = bean.getUser();
            boolean notifyDataChanged = false;
            // The profile counts as incomplete when height, weight or uniform number is empty, or
            // position is 0. The else-if chain stops at the first gap it finds.
            if(StringUtils.isEmpty(bean1.getHeight())){
                //个人信息不完整 弹出对话框
                notifyDataChanged = true;
            }else if(StringUtils.isEmpty(bean1.getWeight())){
                notifyDataChanged = true;
            }else if(StringUtils.isEmpty(bean1.getUniformNumber())){
                notifyDataChanged = true;
            }else if(bean1.getPosition()==0){
                notifyDataChanged = true;
            }

            if(notifyDataChanged){

                // The logged-in flag saved above is reset to false, and the progress indicator is
                // closed before the reminder dialog appears.
                SPUtils.saveBoolean("user_islogin",false);

                SVProgressHUDDismiss();
                showFight();

            }

            // After 2000 ms, mDialog shows which case ran. If it is null, only the progress
            // indicator closes. Otherwise the reminder closes and PersonalAty opens with the user
            // bean and pos 0. The login screen finishes in both cases. bean1 is final so the
            // Runnable can capture it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(mDialog == null){
                        SVProgressHUDDismiss();
                    }else {
                        mDialog.dismiss();
                        Intent mIntent = new Intent(aty, PersonalAty.class);
                        mIntent.putExtra("key_model", bean1);
                        mIntent.putExtra("pos", 0);
                        showActivity(aty, mIntent);
                    }

                    finish();
                }
            },2000);
        }

    }

    /**
     * Builds the reminder from dialog_remind with its button row hidden and keeps it in mDialog
     * for the delayed task to dismiss.
     */
    public void showFight() {
        View mView = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        mView.findViewById(R.id.id_btn_linear).setVisibility(View.GONE);
        ((TextView)mView.findViewById(R.id.id_remind_content_txt)).setText("您是新注册用户，请补全个人信息，谢谢合作！");
        mDialog = DialogUtils.selfDialog(aty, mView, true);
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Other EventBus subscribers get a type 101 event each time back is pressed on this
        // screen, after the default back handling.
        BaseEvent event = new BaseEvent();
        event.type = 101;
        EventBus.getDefault().post(event);
    }
}
