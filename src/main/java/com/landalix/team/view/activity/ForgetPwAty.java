/*
 * Runs the reset-password screen: the user enters a phone number, an SMS code and a new password,
 * then submits. Each field's watcher copies its text into a string field, toggles that field's
 * clear icon and wipes every error. startRegister validates the phone, code and password in that
 * order and passes them to the UserPresenter. The presenter reports back through
 * updateViewWithTag. One tag starts a 90-second cooldown on the "get code" link, kept both in
 * BackGroundService and in a local MyCount timer. Any other tag saves the phone and closes the
 * screen after a success message.
 */
package com.landalix.team.view.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.presenter.UserPresenter;
import com.landalix.team.service.BackGroundService;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public class ForgetPwAty extends BaseCommAty {
    TextInputLayout mLayoutPhone;
    TextInputEditText mEditPhone;
    ImageView mImgClearPhone;

    TextInputLayout mLayoutCode;
    TextInputEditText mEditCode;
    ImageView mImgClearCode;
    TextView mTxtGetCode;

    TextInputLayout mLayoutPw;
    TextInputEditText mEditPassw;
    ImageView mImgClearPw;

    /**
     * These copy the text of the three inputs on every change and stay null until the user first
     * types in that field.
     */
    private String mPhone;
    private String mCode;
    private String mPassw;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_forget_pw,null));
    }

    @Override
    public void initPresenter() {
        presenter=new UserPresenter();
    }

    @Override
    public void initView() {
        // The title text means "Forgot password".
        setTitleText("忘记密码");
        // Underlines the "get code" text so it reads as a link.
        mTxtGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTxtGetCode.getPaint().setAntiAlias(true);
        // If BackGroundService still reports time left from an earlier request, the cooldown
        // resumes with that value. Reopening the screen then does not re-enable the button early.
        if(BackGroundService.time_code!=0){
            startCount(BackGroundService.time_code);
        }
    }

    @Override
    public void initData() {
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mPhone=charSequence+"";
                if(!StringUtils.isEmpty(mPhone)){
                    mImgClearPhone.setVisibility(View.VISIBLE);
                }else{
                    mImgClearPhone.setVisibility(View.GONE);
                }
                // Any edit clears the errors on all three layouts, not just this one, so an old
                // message disappears as soon as the user starts correcting.
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mCode=charSequence+"";
                if(!StringUtils.isEmpty(mCode)){
                    mImgClearCode.setVisibility(View.VISIBLE);
                }else{
                    mImgClearCode.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditPassw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mPassw=charSequence+"";
                if(!StringUtils.isEmpty(mPassw)){
                    mImgClearPw.setVisibility(View.VISIBLE);
                }else{
                    mImgClearPw.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only the characters in the edit_only_can_input string resource are accepted.
        // DigitsKeyListener would report a number input type by default; overriding getInputType
        // keeps a text keyboard with masked password entry.
        mEditPassw.setKeyListener(new DigitsKeyListener(){
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.edit_only_can_input).toCharArray();
            }
        });

        mEditPassw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Pressing Done submits as the register button would. Returning true consumes the
                // action so the keyboard does not run its default handling.
                if(i==EditorInfo.IME_ACTION_DONE){
                    startRegister();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the message under the field and moves focus into it, so the user lands on the first
     * field that failed.
     */
    private void showError(TextInputLayout layout,String text){
        layout.setError(text);
        layout.getEditText().setFocusable(true);
        layout.getEditText().setFocusableInTouchMode(true);
        layout.getEditText().requestFocus();
    }

    private void hideLayout(){
        mLayoutPhone.setError("");
        mLayoutPhone.setErrorEnabled(false);
        mLayoutCode.setError("");
        mLayoutCode.setErrorEnabled(false);
        mLayoutPw.setError("");
        mLayoutPw.setErrorEnabled(false);
    }

    /**
     * Applies the library's mobile-number check to the last text typed. The error text asks for a
     * correct phone number.
     */
    private boolean validatePhone() {
        if (!StringUtils.isMobile(mPhone)) {
            showError(mLayoutPhone,"请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private boolean validateCode(){
        if(StringUtils.isEmpty(mCode)){
            showError(mLayoutCode,"验证码不能为空");
            return false;
        }
        return true;
    }
    /**
     * Password length must be 6 to 18 inclusive. For example, 5 characters fails, 6 passes, 18
     * passes and 19 fails.
     */
    private boolean validatePassword() {
        if(StringUtils.isEmpty(mPassw)){
            showError(mLayoutPw,"密码不能为空");
            return false;
        }else{
            if(mPassw.length()>=6&&mPassw.length()<=18){
                return true;
            }else{
                showError(mLayoutPw,"密码长度为6-18位");
                return false;
            }
        }
    }

    /**
     * Returns at once when the library reports a fast repeat click, then runs the base class's
     * isShowOrHideSoft. Validation stops at the first failing field, so at most one error is shown
     * per attempt.
     */
    public void startRegister() {
        if (CountDownTimer.isFastClick()) {
            return;
        }
        isShowOrHideSoft();

        mLayoutPhone.setErrorEnabled(false);
        mLayoutCode.setErrorEnabled(false);
        mLayoutPw.setErrorEnabled(false);
        if (!validatePhone()) {
            return;
        }

        if (!validateCode()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }
        ((UserPresenter)presenter).checkCode(mPhone,mCode,"",mPassw,"","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_get_register_code:
                // A code is requested only once the phone passes validation. The send itself is
                // confirmed through the "get_code_success" tag.
                if (validatePhone()) {
                    ((UserPresenter)presenter).checkPhone(mPhone,0);
                }
                break;
            case R.id.id_register_btn:
                startRegister();
                break;
            case R.id.id_clear_phone_img:
                mEditPhone.setText("");
                break;
            case R.id.id_clear_code_img:
                mEditCode.setText("");
                break;
            case R.id.id_clear_pw_img:
                mEditPassw.setText("");
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        // A null result is ignored entirely. A non-null result with any tag other than
        // "get_code_success" is treated as a successful reset.
        if(data!=null){
            if(TextUtils.equals(tag,"get_code_success")){
                ToastUtil.showToast(aty,"短信验证码已发送成功");
                // Both the service and the local timer get the same 90000 ms. The service value is
                // what initView reads to resume the cooldown on a later visit.
                BackGroundService.countDownCode(90000L);
                startCount(90000L);
            }else{
                // The phone is saved under "user_phone" before the success status shows. The
                // finish is posted 2000 ms later so the message can be seen.
                SPUtils.save("user_phone",mPhone);
                SVProgressHUD.showSuccessWithStatus(aty,"密码重置成功");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },2000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from calling onTick or onFinish on views of a destroyed
        // activity.
        if(mc!=null) {
            mc.cancel();
        }
    }

    private MyCount mc;

    /**
     * Disables the link, then cancels any running timer before starting a new one. Two timers
     * would otherwise write competing countdown text.
     */
    private void startCount(long time){
        mTxtGetCode.setEnabled(false);
        if(mc!=null){
            mc.cancel();
            mc=null;
        }
        mc=new MyCount(time,1000);
        mc.start();
    }

    public class MyCount extends android.os.CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 89500 ms left shows "89秒" (89 seconds).
            mTxtGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the "get code" label and re-enables the link once the countdown ends.
            mTxtGetCode.setText("获取验证码");
            mTxtGetCode.setEnabled(true);
        }
    }

}
