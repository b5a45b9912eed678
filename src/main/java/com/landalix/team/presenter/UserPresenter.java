/*
 * Runs the user account requests for a view: login, phone and ID-number uniqueness checks, SMS
 * codes, registration or password reset, image uploads, password change and player saving.
 * attachView must be called first, because each request uses the view, the context and the service
 * that it sets. Each request method first checks the network and, when offline, reports status
 * 1001 (the first image upload instead returns without any report). The others post a 1000 loading
 * status before the call is made, and their callbacks answer with 1003 and data through
 * updateViewWithTag, or with 1002 and a message. Some steps chain into the next one: checkPhone
 * can call getVeriCode, and checkCode goes on to forgotPw or registerUser.
 */
package com.landalix.team.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.CheckUniqueResponseBean;
import com.landalix.team.bean.CommonReq;
import com.landalix.team.bean.FileNewsBean;
import com.landalix.team.bean.LoginReq;
import com.landalix.team.bean.LoginResponseBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.RegisterReq;
import com.landalix.team.bean.UserInfoBean;
import com.landalix.team.http.APIService;
import com.landalix.team.http.BaseCallback;
import com.landalix.team.http.Http;
import com.landalix.team.http.ResponseData;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.impl.GeneralPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.NetUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends GeneralPresenter {

    private Context mContext;
    private APIService mService;
    private EntityCache<UserInfoBean> mUserInfoCache;

    private IViewController mView;

    private int mRecordPage = 0;
    private int mIndex = 0;
    private int pageSize = 0;
    private int pageIndex = 0;
    private boolean isDataError = false;


    @Override
    public void attachView(IViewController iViewController) {
        mView = iViewController;
        Context context = getContext(iViewController);
        mContext = context;
        // The cache is built with an empty key string and nothing else in this class reads it.
        mUserInfoCache = new EntityCache<>(context, UserInfoBean.class, "");
        mService = Http.getService(mContext);
    }

    //登录
    public void login(String account, String password, String deviceToken){
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在登录...");
        LoginReq loginReq = new LoginReq();
        loginReq.setAccount(account);
        loginReq.setPassword(password);
        loginReq.setDeviceToken(deviceToken);
        // A call that succeeds but brings back no login data is still reported as a failed login.
        // Otherwise the response bean is passed to the view with no tag.
        mService.login(loginReq).enqueue(new BaseCallback<ResponseData<LoginResponseBean>>() {
            @Override
            protected void onSuccess(ResponseData<LoginResponseBean> data) {
                LoginResponseBean loginResponseBean = data.getData();
                if (loginResponseBean != null) {
                    mView.onLoadingStatus(mView, false, 1003,
                            1003, "登录成功");
                    mView.updateViewWithTag(loginResponseBean);
                } else {
                    mView.onLoadingStatus(mView, false, 1002,
                            1002, "登录失败");
                }
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    /**
     * flag sets which phone state is wanted. With flag 0 the number must already be registered
     * (unique is false). With any other flag it must be unregistered. The SMS code is sent only
     * when the state matches. Example: flag 1 with unique true sends the code, while flag 1 with
     * unique false reports that the number is already registered.
     */
    public void checkPhone(String mPhone,final int flag){
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001,
                    1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在获取验证码");
        CommonReq commonReq = new CommonReq();
        commonReq.setMobile(mPhone);
        mService.checkPhone(commonReq).enqueue(new BaseCallback<ResponseData<CheckUniqueResponseBean>>() {
            @Override
            protected void onSuccess(ResponseData<CheckUniqueResponseBean> data) {
                CheckUniqueResponseBean checkPhoneBean = data.getData();
                if(checkPhoneBean != null){
                    if(!checkPhoneBean.getUnique()){
                        if(flag == 0){
                            // getVeriCode runs its own network check and posts no 1000 status, so
                            // the "getting code" message from above stays up until the SMS call
                            // answers.
                            getVeriCode(mPhone);
                        }else{
                            mView.onLoadingStatus(mView, false, 1002,
                                    1002, "该手机号已注册");
                        }
                    }else{
                        if(flag == 0){
                            mView.onLoadingStatus(mView, false, 1002,
                                    1002, "该手机号未注册");
                        }else{
                            getVeriCode(mPhone);
                        }
                    }
                }else{
                    // Missing data in the response is shown as an SMS send failure, even though no
                    // SMS was requested.
                    mView.onLoadingStatus(mView, false, 1002,
                            1002, "短信发送失败");
                }
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    /**
     * The uniqueness result goes to the view with the tag "1". If the response has no data, the
     * view update is skipped but status 1003 is still posted.
     */
    public void checkIdNo(String idNo){
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在验证身份证号");
        CommonReq commonReq = new CommonReq();
        commonReq.setIdno(idNo);
        mService.checkIdNo(commonReq).enqueue(new BaseCallback<ResponseData<CheckUniqueResponseBean>>() {
            @Override
            protected void onSuccess(ResponseData<CheckUniqueResponseBean> data) {
                CheckUniqueResponseBean commonResponseBean = data.getData();
                if(commonResponseBean != null){
                    mView.updateViewWithTag(commonResponseBean.getUnique(),"1");
                }
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    //获取验证码
    public void getVeriCode(String phone){
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        CommonReq commonReq = new CommonReq();
        commonReq.setMobile(phone);
        // The response body is not read. Any success just tells the view, with the
        // "get_code_success" tag, that the code was sent.
        mService.getSms(commonReq).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                mView.updateViewWithTag("0","get_code_success");
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    //---------------------------注册接口调用流程-----------------------------------
    /**
     * 1:checkCode
     * 2:registerUser
     * ---------------------------------------------------------------------------
     * 验证验证码
     * 注册
     */
    public void checkCode(final String mPhone, final String code, final String name, final String pw
            , final String idno, final String iconUrl) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "暂无网络");
            return;
        }
        // An empty name selects the password-reset path, and any other name selects registration.
        // The loading text follows the same choice.
        String msg = StringUtils.isEmpty(name) ? "正在重置" : "正在注册";
        mView.onLoadingStatus(mView, false, 1000, 1000, msg);
        CommonReq commonReq = new CommonReq();
        commonReq.setMobile(mPhone);
        commonReq.setVerifyCode(code);
        // The next request starts as soon as the code is accepted. Neither registerUser nor
        // forgotPw posts its own 1000 status, so the message set here stays until that request
        // answers.
        mService.checkCode(commonReq).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                //if name is empty,reset pw,else register
                if (StringUtils.isEmpty(name)) {
                    // Only the phone and the new password go on, because the code has already been
                    // checked by the server.
                    forgotPw(mPhone, pw);
                } else {
                    // The verified code is sent again inside RegisterReq together with the user
                    // details.
                    registerUser(mPhone,code, name, pw, idno, iconUrl);
                }

            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    //用户注册 执行注册前需 验证 验证码
    public void registerUser(final String phone, final String code, final String name,
                             final String password, final String idNo, String iconUrl) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1002, "无网络");
            return;
        }
        RegisterReq registerReq = new RegisterReq(phone, code,name, password, idNo, iconUrl);
        mService.register(registerReq).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003,
                        1003, "注册成功");
                // A successful registration is signalled with the "login_success" tag and a "0"
                // value.
                mView.updateViewWithTag("0", "login_success");
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    //忘记密码
    public void forgotPw(String phone, final String password) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001,
                    1002, "暂无网络");
            return;
        }
        CommonReq resetPwReq = new CommonReq();
        resetPwReq.setMobile(phone);
        resetPwReq.setPassword(password);
        mService.resetPw(resetPwReq).enqueue(new BaseCallback<ResponseData>(){
            @Override
            protected void onSuccess(ResponseData data) {
                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                // The server's ret value is passed to the view with an empty tag, and status 1003
                // is posted whatever ret holds.
                mView.updateViewWithTag(data.getRet(), "");
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    //-----------------------------------------------------------------------------

    //头像和球员形象上传
    public void uploadFile(String imagePath, boolean isHead, final int pos) {
        // When offline this overload returns with no status, and it posts no loading status before
        // uploading.
        if (!NetUtil.isNetworkConnected(mContext)) return;
        Bitmap bitmap = ImageUtils.getImage(imagePath);
        // The image at the path is decoded and then compressed into a file. If no file results,
        // nothing is sent and the view gets no callback.
        File file = ImageUtils.compressBmpToFile(mContext,bitmap,200);
        if(file != null && file.exists()){
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mService.uploadImg(fileBody, isHead).enqueue(new BaseCallback<ResponseData<String>>() {
                @Override
                protected void onSuccess(ResponseData<String> data) {
                    String url = data.getData();
                    // pos comes back as a string tag next to the URL, so the view can match the
                    // result to the slot it uploaded for. Example: pos 2 gives the tag "2".
                    mView.updateViewWithTag(url,""+pos);
                }
                @Override
                protected void onFail(String msg, int code) {
                    mView.onLoadingStatus(mView, false, 1002,
                            1002, msg);
                }
            });
        }
    }

    /**
     * Sends the compressed image as the "file" part together with type, realName and phonenumber
     * as plain-text parts. flag is not sent to the server.
     */
    public void uploadFile(int flag, String imagePath, String type
            , String realName, String phonenumber) {
        if (!NetUtil.isNetworkConnected(mContext)){
            mView.onLoadingStatus(mView, false, 1001, 1002, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在上传...");
        Bitmap bitmap = ImageUtils.getImage(imagePath);
        File file = ImageUtils.compressBmpToFile(mContext,bitmap,200);
        if(file != null && file.exists()){
            RequestBody jobtypeBody = RequestBody.create(MediaType.parse("text/plain"), type);
            RequestBody realNameBody = RequestBody.create(MediaType.parse("text/plain"), realName);
            RequestBody phonenumberBody = RequestBody.create(MediaType.parse("text/plain"), phonenumber);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mService.uploadFile(fileBody,jobtypeBody,realNameBody,phonenumberBody).enqueue(new BaseCallback<ResponseData<FileNewsBean>>() {
                @Override
                protected void onSuccess(ResponseData<FileNewsBean> data) {
                    FileNewsBean fileNewsBean = data.getData();
                    if(fileNewsBean != null){
                        // The caller's flag is stamped onto the returned bean, so it comes back to
                        // the view with the "upload_file_success" tag.
                        fileNewsBean.setFlag(flag);
                        mView.onLoadingStatus(mView, false, 1003,
                                1003, "上传成功");
                        mView.updateViewWithTag(fileNewsBean, "upload_file_success");
                    }else{
                        mView.onLoadingStatus(mView, false, 1002,
                                1002, "上传失败");
                    }
                }
                @Override
                protected void onFail(String msg, int code) {
                    mView.onLoadingStatus(mView, false, 1002,
                            1002, msg);
                }
            });
        }else{
            // Unlike the other overload, a failed compression is reported to the view as status
            // 1002.
            mView.onLoadingStatus(mView, false, 1002,
                    1002, "图片压缩出错");
        }

    }

    //修改密码
    public void modifyPw(final String oldPassword, String newPassword) {
        if (!NetUtil.isNetworkConnected(mContext)){
            mView.onLoadingStatus(mView, false, 1001,
                    1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在修改...");
        // The user id is read from stored preferences under "user_id" rather than passed in, so it
        // must already be stored before this call.
        mService.modifyPw(oldPassword, SPUtils.get("user_id"), newPassword).enqueue(new BaseCallback<ResponseData>() {
            @Override
            protected void onSuccess(ResponseData data) {
                // On success the view is told to log in again and gets the server's ret value with
                // no tag.
                mView.onLoadingStatus(mView, false, 1003, 1003, "密码修改成功，请重新登录");
                mView.updateViewWithTag(data.getRet());
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002, 1002, msg);
            }
        });
    }

    //保存球员
    public void updatePlayer(PlayerBean playerBean){
        if (!NetUtil.isNetworkConnected(mContext)){
            mView.onLoadingStatus(mView, false, 1001,
                    1001, "暂无网络");
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在保存...");
        mService.updatePlayer(playerBean).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
            @Override
            protected void onSuccess(ResponseData<PlayerBean> data) {
                PlayerBean playerBean = data.getData();
                // A save that returns no player is reported as a failure, and the saved player
                // from the response goes to the view.
                if(playerBean != null) {//球员保存成功
                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                    mView.updateViewWithTag(playerBean);
                }else{
                    mView.onLoadingStatus(mView, false, 1002, 1002, "保存失败");
                }
            }
            @Override
            protected void onFail(String msg, int code) {
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg);
            }
        });
    }

    @Override
    public void detachView() {

    }

    /**
     * Returns null, so the user info cache is not exposed through this method.
     */
    @Override
    public Object getCacheData() {
        return null;
    }




}
