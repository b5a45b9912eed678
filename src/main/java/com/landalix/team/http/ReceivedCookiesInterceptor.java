/*
 * Forwards each request down the OkHttp chain and returns its response untouched.
 */
package com.landalix.team.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
* 响应拦截器，原样返回响应
*/
public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
