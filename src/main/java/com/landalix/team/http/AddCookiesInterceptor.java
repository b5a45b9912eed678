/*
 * OkHttp interceptor that reads the saved token on every request, so a new or cleared token takes
 * effect on the next call without rebuilding the client.
 */
package com.landalix.team.http;

import com.landalix.team.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求拦截器：登录后把 LoginAty 保存的 user_token 作为 Cookie "token" 带在每个请求上。
 * 未登录或登录过期（token 为空）时不加。
 */
public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtils.get(SPUtils.USER_TOKEN);
        if (token != null && token.length() > 0) {
            // addHeader appends rather than replaces, so any Cookie header already on the request
            // stays alongside this one.
            request = request.newBuilder().addHeader("Cookie", "token=" + token).build();
        }
        return chain.proceed(request);
    }
}
