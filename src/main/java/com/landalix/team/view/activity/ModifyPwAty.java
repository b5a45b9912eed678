/*
 * Password change screen with three password fields: original, new and confirm. A text watcher on
 * each field copies its text into a string field and shows that field's clear button only while it
 * has text. A key listener on each field limits input to the characters in a string resource. On
 * submit, checkData validates the copied strings, then the original and new passwords are
 * MD5-encoded and sent through UserPresenter. updateViewWithTag waits two seconds, sets result 1
 * and closes the page.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.presenter.UserPresenter;
import com.landalix.team.utils.MD5Tools;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

public class ModifyPwAty extends BaseCommAty {

    ImageView mImgClearOriginalPw;
    ImageView mImgClearRePw;
    ImageView mImgClearNewPw;
    EditText mEditOriginalPw;
    EditText mEditRePw;
    EditText mEditNewPw;
    ImageView mImgWatchPw;
    ImageView mImgWatchOriginalPw;
    ImageView mImgWatchRePw;

    /**
     * Kept in step by the text watchers; checkData and the submit call read these strings rather
     * than the views. Starting as "" makes validation fail until the user types.
     */
    private String mOriginalPw = "", mNewPw = "", mRePw = "";

    @Override
    public View loadView(LayoutInflater inflater, View parentView) {
        parentView = inflater.inflate(R.layout.aty_modify_pw, null, false);
        return super.loadView(inflater, parentView);
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void initView() {
        setTitleText("修改密码");

        //清除编辑的数据，显示清空按钮
        mEditOriginalPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Concatenating with "" turns the CharSequence into a String.
                mOriginalPw = s + "";
                if (!StringUtils.isEmpty(mOriginalPw)) {
                    //显示清空按钮
                    mImgClearOriginalPw.setVisibility(View.VISIBLE);
                } else {
                    mImgClearOriginalPw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Accepted characters come from the edit_only_can_input resource. getInputType is
        // overridden because DigitsKeyListener otherwise reports a numeric input type; this keeps
        // a text password keyboard.
        mEditOriginalPw.setKeyListener(new DigitsKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.edit_only_can_input).toCharArray();
            }
        });

        mEditNewPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewPw = s + "";
                if (!StringUtils.isEmpty(mNewPw)) {
                    mImgClearNewPw.setVisibility(View.VISIBLE);
                } else {
                    mImgClearNewPw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditNewPw.setKeyListener(new DigitsKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.edit_only_can_input).toCharArray();
            }
        });

        mEditRePw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRePw = s + "";
                if (!StringUtils.isEmpty(mRePw)) {
                    mImgClearRePw.setVisibility(View.VISIBLE);
                } else {
                    mImgClearRePw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditRePw.setKeyListener(new DigitsKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.edit_only_can_input).toCharArray();
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_modify_pw_btn:
                // Repeated fast taps return early, so a burst of taps sends at most one request.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                // Only the original and new passwords are sent, each hashed with MD5Encode; the
                // confirmation is only compared locally in checkData.
                if (checkData()) {
                    ((UserPresenter) presenter).modifyPw(
                            MD5Tools.MD5Encode(mOriginalPw,false),
                            MD5Tools.MD5Encode(mNewPw,false));
                }
                break;
            case R.id.id_clear_pw:
                //清空原密码编辑框
                mEditOriginalPw.setText("");
                break;
            case R.id.id_clear_re_pw:
                //清空确认新密码编辑框
                mEditRePw.setText("");
                break;
            case R.id.id_clear_new_pw:
                //清空新密码编辑框
                mEditNewPw.setText("");
                break;
            case R.id.id_watch_pass:
                //显示或隐藏原密码
                watchPw(mEditOriginalPw);
                break;
            case R.id.id_watch_new_pass:
                //显示或隐藏新密码
                watchPw(mEditNewPw);
                break;
            case R.id.id_watch_re_pass:
                //显示或隐藏确认新密码
                watchPw(mEditRePw);
                break;
        }
    }

    //切换密码的明文和密文显示，光标留在末尾
    private void watchPw(EditText edit) {
        // HideReturnsTransformationMethod shows the text as typed, and
        // PasswordTransformationMethod masks it again.
        if (edit.getTransformationMethod() instanceof PasswordTransformationMethod) {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        edit.setSelection(edit.length());
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears per tap.
     */
    public boolean checkData() {
        if (StringUtils.isEmpty(mOriginalPw)) {
            ToastUtil.showToast(aty, "请输入原登录密码");
            return false;
        }
        // The new password must be 6 to 18 characters inclusive. Example: "abc12" has length 5 and
        // is rejected, while "abc123" passes this check.
        if (StringUtils.isEmpty(mNewPw) || mNewPw.length() > 18 || mNewPw.length() < 6) {
            ToastUtil.showToast(aty, "请输入6~18位数字和字母混合密码");
            return false;
        }
        // If either StringUtils check holds for the new password, it is rejected with the toast
        // asking for a mix of digits and letters.
        if (StringUtils.isNumRic(mNewPw) || StringUtils.isLetterRic(mNewPw)) {
            ToastUtil.showToast(aty, "密码必须是数字和字母组合");
            return false;
        }
        // The confirmation must match the new password exactly, character for character.
        if (!TextUtils.equals(mNewPw, mRePw)) {
            ToastUtil.showToast(aty, "两次输入密码不一致");
            return false;
        }
        return true;
    }


    @Override
    public <T> void updateViewWithTag(T data) {
        // The new Handler posts to the current thread's looper. After 2000 ms, setResult(1) gives
        // the calling activity result code 1 and finish closes this page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //修改成功，返回结果并关闭页面
                setResult(1);
                finish();
            }
        }, 2000);
    }
}
