/*
 * Runs an account-registration screen: five text fields (phone, SMS code, account, password, ID
 * number) plus an optional photo, validated locally and then handed to UserPresenter.checkCode.
 * Each field's TextWatcher copies its text into a String field, toggles its clear icon and wipes
 * every error, so the validators read the String fields, never the views. UserPresenter answers
 * through updateViewWithTag, where the tag decides between starting the 90-second code countdown,
 * showing an uploaded photo, or finishing after a successful registration. A photo comes from a
 * picker dialog or the camera; in both cases its path goes to uploadFile, and the returned address
 * lands in mSaveCardPic.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.presenter.UserPresenter;
import com.landalix.team.service.BackGroundService;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.StaticObjectUtils;
import com.elvivia.lib_comview.photo.PhotoInfo;
import com.elvivia.lib_comview.photo.SelectPhotosCallback;
import com.elvivia.lib_comview.photo.SelectPhotosManager;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.PictureUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * presenter is created in initPresenter as a UserPresenter, and every call site casts it back to
 * that type before calling checkCode, checkPhone or uploadFile.
 */
public class RegisterAty extends BaseCommAty {

    TextInputLayout mLayoutPhone;
    TextInputEditText mEditPhone;
    ImageView mImgClearPhone;
    TextInputLayout mLayoutCode;
    TextInputEditText mEditCode;
    ImageView mImgClearCode;
    TextInputLayout mLayoutAccount;
    TextInputEditText mEditAccount;
    ImageView mImgClearAccount;
    TextInputLayout mLayoutPw;
    TextInputEditText mEditPassw;
    ImageView mImgClearPw;
    TextInputLayout mLayoutIdCard;
    TextInputEditText mEditIdCard;
    ImageView mImgClearIdCard;

    RelativeLayout mRelaShow;
    ImageView mImgHead;
    ImageView mHeadDel;

    ImageView mRelaPic;

    TextView mTxtGetCode;
    /**
     * These five fields mirror the edit texts; each stays null until its watcher first fires, and
     * the validators and checkCode read them rather than the views.
     */
    private String mPhone;
    private String mCode;
    private String mAccount;
    private String mPassw;
    private String mIdCard;
    /**
     * File the camera writes into; its path is saved in onSaveInstanceState so the request-112
     * result can still find it if the activity is recreated while the camera is open.
     */
    private File tempFile;
    private String mCurrentPhotoPath;
    /**
     * Address of the uploaded photo as delivered under tag "0"; the empty string means no photo,
     * which validateHead accepts, so checkCode may receive "".
     */
    private String mSaveCardPic = "";

    @Override
    public View loadView(LayoutInflater inflater, View v) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_register, null));
    }

    @Override
    public void initPresenter() {
        this.presenter = new UserPresenter();
    }

    @Override
    public void initView() {
        setTitleText("创建账户");
        mTxtGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTxtGetCode.getPaint().setAntiAlias(true);//抗锯齿
        // A nonzero BackGroundService.time_code is passed to startCount as a millisecond count, so
        // reopening the screen continues the wait on the get-code text instead of re-enabling it.
        if (BackGroundService.time_code != 0) {
            startCount(BackGroundService.time_code);
        }
    }

    @Override
    public void initData() {
        // Each of the five watchers follows the same pattern: copy the text with s + "" (never
        // null after the first change), show the clear icon only for non-empty text, and call
        // hideLayout so any shown error disappears as soon as the user edits any field.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPhone = s + "";
                if (!StringUtils.isEmpty(mPhone)) {
                    mImgClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mImgClearPhone.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCode = s + "";
                if (!StringUtils.isEmpty(mCode)) {
                    mImgClearCode.setVisibility(View.VISIBLE);
                } else {
                    mImgClearCode.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAccount = s + "";
                if (!StringUtils.isEmpty(mAccount)) {
                    mImgClearAccount.setVisibility(View.VISIBLE);
                } else {
                    mImgClearAccount.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditPassw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPassw = s + "";
                if (!StringUtils.isEmpty(mPassw)) {
                    mImgClearPw.setVisibility(View.VISIBLE);
                } else {
                    mImgClearPw.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Password input is limited to the characters of R.string.edit_only_can_input, and a
        // password text field is reported as the input type.
        mEditPassw.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getResources().getString(R.string.edit_only_can_input)
                        .toCharArray();
                return data;
            }
        });
        mEditIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIdCard = s + "";
                if (!StringUtils.isEmpty(mIdCard)) {
                    mImgClearIdCard.setVisibility(View.VISIBLE);
                } else {
                    mImgClearIdCard.setVisibility(View.GONE);
                }
                hideLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Puts the message under the field's layout and moves focus into its EditText, making it
     * focusable first so requestFocus can succeed.
     */
    private void showError(TextInputLayout layout, String content) {
        layout.setError(content);
        layout.getEditText().setFocusable(true);
        layout.getEditText().setFocusableInTouchMode(true);
        layout.getEditText().requestFocus();
    }

    /**
     * Clears and disables the error on all five layouts, not only the edited one, so at most one
     * error from the last submit is ever visible and it vanishes on the next keystroke.
     */
    private void hideLayout() {
        mLayoutPhone.setError("");
        mLayoutPhone.setErrorEnabled(false);

        mLayoutCode.setError("");
        mLayoutCode.setErrorEnabled(false);

        mLayoutAccount.setError("");
        mLayoutAccount.setErrorEnabled(false);

        mLayoutPw.setError("");
        mLayoutPw.setErrorEnabled(false);

        mLayoutIdCard.setError("");
        mLayoutIdCard.setErrorEnabled(false);
    }

    private boolean validatePhone() {
        if (!StringUtils.isMobile(mPhone)) {
            showError(mLayoutPhone, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private boolean validateCode() {
        if (StringUtils.isEmpty(mCode)) {
            showError(mLayoutCode, "验证码不能为空");
            return false;
        }
        return true;
    }


    private boolean validateAccount() {
        if (StringUtils.isEmpty(mAccount)) {
            showError(mLayoutAccount, "用户名不能为空");
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        if (StringUtils.isEmpty(mPassw)) {
            showError(mLayoutPw, "密码不能为空");
            return false;
        }

        // Bounds are inclusive: a 6-character password passes, "abc12" (5) and a 19-character one
        // fail.
        if (mPassw.length() < 6 || mPassw.length() > 18) {
            showError(mLayoutPw, "密码长度为6-18位");
            return false;
        }

        return true;
    }

    private boolean validateIdCard() {
        // The empty check runs first, so isIDNumber is only consulted for a non-empty value.
        if (StringUtils.isEmpty(mIdCard) || !BusinessUtil.isIDNumber(mIdCard)) {
            showError(mLayoutIdCard, "请输入正确的身份证号");
            return false;
        }
        return true;
    }

    /**
     * The photo is optional: this check always passes whatever mSaveCardPic holds.
     */
    private boolean validateHead() {
        return true;
    }

    /**
     * Guarded by isFastClick so a double tap does not submit twice; errors are disabled up front
     * so a previous message does not linger if validation now passes.
     */
    public void startRegister() {
        if (CountDownTimer.isFastClick()) {
            return;
        }
        isShowOrHideSoft();

        mLayoutPhone.setErrorEnabled(false);
        mLayoutCode.setErrorEnabled(false);
        mLayoutAccount.setErrorEnabled(false);
        mLayoutPw.setErrorEnabled(false);
        mLayoutIdCard.setErrorEnabled(false);


        // && short-circuits, so only the first invalid field shows an error and takes focus; e.g.
        // a bad phone with an empty code reports only the phone.
        if (validatePhone() && validateCode() && validateAccount() && validatePassword() && validateIdCard() && validateHead()) {
            ((UserPresenter) presenter).checkCode(mPhone, mCode, mAccount, mPassw, mIdCard, mSaveCardPic);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_register_btn:
                startRegister();
                break;
            case R.id.id_get_register_code:
                // The code request reuses the phone validator, so an invalid number shows the
                // phone error and sends nothing.
                if (validatePhone()) {
                    ((UserPresenter) presenter).checkPhone(mPhone, 1);
                }
                break;
            case R.id.id_clear_phone_img:
                mEditPhone.setText("");
                break;
            case R.id.id_clear_code_img:
                mEditCode.setText("");
                break;
            case R.id.id_clear_account_img:
                mEditAccount.setText("");
                break;
            case R.id.id_clear_pw_img:
                mEditPassw.setText("");
                break;
            case R.id.id_clear_idcard_img:
                mEditIdCard.setText("");
                break;

            case R.id.id_register_head_img:
                // Previews the uploaded photo: a one-element URL list is placed in
                // StaticObjectUtils and the preview opens at index 0.
                List<String> urls = new ArrayList<>();
                urls.add(ImageUtil.getRurl1(mSaveCardPic));
                StaticObjectUtils.setImageUrls((ArrayList<String>) urls);
                toDetailPreAct(0);
                break;
            case R.id.id_register_pic:
                // Permission check first; the picker opens here or later from
                // requestPermissionResult.
                checkPicturePermiss();
                break;
            // The views are swapped and mSaveCardPic is cleared.
            case R.id.id_del_head:
                mSaveCardPic = "";
                mRelaPic.setVisibility(View.VISIBLE);
                mRelaShow.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Opens ImageDetailsActivity at the given position with key_type 1, under request code 10.
     */
    private void toDetailPreAct(int postion) {
        Intent intent = new Intent(aty, ImageDetailsActivity.class);
        intent.putExtra("image_position", postion);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
    }

    private void checkPicturePermiss() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When this returns false the picker is not opened here; requestPermissionResult opens it
        // once it reports true.
        if (!mayRequestPermission(perms)) {
            return;
        }
        selectPic();
    }

    @Override
    public void requestPermissionResult(boolean boo) {
        if (boo) {
            selectPic();
        }
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        // A null payload is ignored for every tag, including registration success.
        if (t == null) return;

        // Tags are matched in order: "get_code_success", then "0" for an upload, and any other tag
        // except "1" counts as a finished registration; "1" falls through with no effect.
        if (TextUtils.equals(tag, "get_code_success")) {
            ToastUtil.showToast(aty, "短信验证码已发送成功");
            // 90 * 1000 = 90 000 ms is given both to BackGroundService.countDownCode and to the
            // local timer, and initView later reads BackGroundService.time_code to resume.
            BackGroundService.countDownCode(90 * 1000);
            startCount(90 * 1000);
        } else if (TextUtils.equals(tag, "0")) {//上传图片
            mSaveCardPic = (String) t;
            // runOnUiThread posts the view changes to the main thread, so this branch works even
            // when the presenter reports from another thread; mSaveCardPic is set before the post.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRelaPic.setVisibility(View.GONE);
                    mRelaShow.setVisibility(View.VISIBLE);
                    ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl1(mSaveCardPic), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
                }
            });
        } else if (!TextUtils.equals(tag, "1")) {//注册
            // Stores the registered phone under "user_phone" before the success HUD is shown.
            SPUtils.save("user_phone", mPhone);
            SVProgressHUD.showSuccessWithStatus(aty,"注册成功");
            // Finishing is delayed by 2000 ms so the success HUD stays visible before the screen
            // closes.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates mTxtGetCode after the activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
    }

    private MyCount mc;

    /**
     * The get-code text is disabled for the whole countdown, and any running timer is cancelled
     * first so two timers never write the label at once; ticks come every 1000 ms.
     */
    private void startCount(long countDownTime) {
        mTxtGetCode.setEnabled(false);
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        mc = new MyCount(countDownTime, 1000);
        mc.start();
    }

    public class MyCount extends android.os.CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: a tick at 89 999 ms shows "89秒", one at 999 ms shows
            // "0秒".
            mTxtGetCode.setText(millisUntilFinished / (long) 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables tapping for a new code.
            mTxtGetCode.setText("获取验证码");
            mTxtGetCode.setEnabled(true);
        }
    }

    public void selectPic() {
        // Opens the shared photo dialog; picked photos, failures and the camera choice all come
        // back through this callback.
        SelectPhotosManager.getInstance().showPicDialog(aty, 1, new SelectPhotosCallback() {
            @Override
            public void selectPhotosSucceed(int type, List<PhotoInfo> successList) {
                if (successList != null) {
                    // Only the first photo of the list is uploaded, with the same arguments as the
                    // camera path, so both end in the tag "0" branch.
                    String imgPath = successList.get(0).getPhotoPath();
                    ((UserPresenter) presenter).uploadFile(imgPath, true, 0);
                }
            }

            @Override
            public void selectPhotosFail(int type, String errorMsg) {
                ToastUtil.showToast(aty, errorMsg);
            }

            @Override
            public void takePhoto() {
                // The camera option is routed to this activity's own capture flow.
                takePhotoByCamera();
            }

            @Override
            public void startPermissionsActivity() {

            }
        });
    }


    /**
     * Only builds a path inside PictureUtil.getAlbumDir(), named from the current time to the
     * second; nothing is written here, the camera app creates the file, and two calls within the
     * same second yield the same name.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ovu" + timeStamp + ".jpg";

        File storageDir = new File(PictureUtil.getAlbumDir(), imageFileName);
        File image = storageDir;

        // Kept alongside the returned File; tempFile is what onActivityResult reads.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Asks the system camera to write the picture into tempFile; the result comes back to
     * onActivityResult under request code 112.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断SDK是否大于7.0，大于：特殊处理，小于：按正常处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 将拍取的照片保存到指定URI
            Uri mImgUri = FileProvider.getUriForFile(aty, "com.example.football.fileProvider", tempFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
        } else {
            // Below Android 7.0 a plain file URI is accepted.
            Uri mImgUri = Uri.fromFile(tempFile);
            // 将拍取的照片保存到指定URI
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
        }
        startActivityForResult(takePictureIntent, 112);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture target exists; the key "temp_file" is the one read back in
        // onRestoreInstanceState.
        if (tempFile != null) {
            outState.putString("temp_file", tempFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds tempFile from the saved path, so a recreated activity can still locate the
        // captured photo.
        String path = savedInstanceState.getString("temp_file");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 100 closes this screen only on result code 101; request 112 is the camera
        // capture started in takePhotoByCamera.
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        } else if (requestCode == 112) {
            // If the camera wrote nothing (e.g. the user cancelled), the file does not exist and a
            // failure toast is shown instead of an upload.
            if (tempFile.exists()) {
                String path = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    ((UserPresenter) presenter).uploadFile(path, true, 0);
                }
            } else {
                ToastUtil.showToast(aty, "调用系统拍照失败");
            }
        }
    }
}
