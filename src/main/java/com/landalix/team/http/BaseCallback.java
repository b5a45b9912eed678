/*
 * Turns a Retrofit response into one of two outcomes for subclasses: onSuccess when the body's ret
 * is 0, and onFail for anything else. The exception is ret 1, which is treated as a session
 * expiry: it calls SPUtils.clearSps and HandleRetCode.handlerExpire and reaches neither hook.
 */
package com.landalix.team.http;

import com.landalix.team.App;
import com.landalix.team.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends ResponseData> implements Callback<T> {

    public static final int CODE_FAIL = 0;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null) {
            T success = response.body();
            if (success != null) {
                if (success.getRet() == 0) {//成功
                    // An exception thrown inside onSuccess is reported through onFail as 程序异常 with
                    // CODE_FAIL, so one response can trigger both callbacks.
                    try {
                        onSuccess(success);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFail("程序异常", CODE_FAIL);
                    }
                } else if (success.getRet() == 1) {
                    SPUtils.clearSps();
                    HandleRetCode.handlerExpire(App.getContext(), success);
                } else {
                    // Business errors pass the server's msg with code -1, which sets them apart
                    // from CODE_FAIL (0), used for null bodies, transport failures and exceptions.
                    onFail(success.getMsg(), -1);
                }
            } else {
                onFail("响应体为null", CODE_FAIL);
            }
        } else {
            onFail("响应体为null", CODE_FAIL);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(t.getMessage(), CODE_FAIL);
    }

    protected abstract void onSuccess(T success);

    protected abstract void onFail(String msg, int code);
}
