/*
 * Builds the process-wide APIService. Every getService call first rebuilds the static OkHttpClient
 * with logging, the two cookie interceptors and the timeouts, and creates the Retrofit service
 * from it when none exists yet. The service is cached in a static field, so it keeps the client
 * and base URL chosen at its first creation, and later calls return that same instance. Gson
 * parses and writes dates in yyyy-MM-dd HH:mm:ss form.
 */
package com.landalix.team.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landalix.team.App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
* 请求服务单例
*/

public class Http {
    private static APIService mApiService;

    private static OkHttpClient client;

    public static APIService getService(Context mContext) {
        //初始化OkHttpClient
        initClient(mContext);
        // Retrofit keeps the client object it is given, so a client rebuilt by a later initClient
        // call does not reach this cached service.
        if (mApiService == null) {
            String baseUrl = "";
            // App.isFlag picks the base URL: values 1 and 2 use API.Server.BASE_TEST_URL, which
            // the team.server system property can override, while 0, 3 and any other value leave
            // it as the empty string.
            switch (App.isFlag) {
                case 0:
                case 3:
                    break;
                case 1:
                case 2:
                    baseUrl = API.Server.BASE_TEST_URL;
                    break;
            }
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            mApiService = retrofit.create(APIService.class);
        }
        return mApiService;
    }

    /**
     * 初始化OkHttpClient
     */
    private static void initClient(Context mContext) {
        //定义个Builder，用于构建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置log拦截器
        setLoggingInterceptor(builder);
        // 添加公共参数
        setHeaderInterceptor(builder);
        //超时时间，此处的超时时间为统一配置
        setTimeout(builder);
        client = builder.build();
    }

    /**
     * 设置Log拦截器
     */
    private static void setLoggingInterceptor(OkHttpClient.Builder builder) {
        if (builder != null) {
            //日志显示级别，不打印请求体，避免密码等敏感信息写入日志
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            //新建log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs request and response lines with size and timing but no headers or bodies.
            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);
        }
    }

    /**
     * 设置头文件拦截器
     *
     * @param builder OkHttpClient的构造器
     */
    private static void setHeaderInterceptor(OkHttpClient.Builder builder) {
        if (builder != null) {
            // OkHttp runs application interceptors in the order they are added, so
            // ReceivedCookiesInterceptor sits ahead of AddCookiesInterceptor on each request.
            builder
                    .addInterceptor(new ReceivedCookiesInterceptor())//添加Response拦截器
                    .addInterceptor(new AddCookiesInterceptor())//添加Request拦截器
                    .build();
        }
    }

    /**
     * 设置超时时间
     */
    private static void setTimeout(OkHttpClient.Builder builder) {
        //超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);
        //读取超时时间
        builder.readTimeout(15, TimeUnit.SECONDS);
        //写入超时时间
        builder.writeTimeout(15, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
    }

}
