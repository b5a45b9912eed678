/*
 * Shows a web page in an in-app WebView, with a title bar holding a title and a back button.
 * Callers open it through viewDetail, which puts the page title and address into the launch Intent
 * as the "title" and "url" extras. onCreate reads both extras back, sets up the WebView, labels
 * the title bar and loads the address.
 */
package com.landalix.team.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.landalix.team.R;

public class WebNewsActivity extends AppCompatActivity {

    /**
     * Any Context can call this, including a non-Activity one such as an Application or a Service.
     */
    public static void viewDetail(Context context, String title, String web) {
        Intent intent = new Intent(context, WebNewsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", web);
        // Android requires this flag when an Activity is started from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_news);
        WebView webview = (WebView) findViewById(R.id.id_news_webview);
        webview.getSettings().setJavaScriptEnabled(false); //设置WebView是否支持JavaScript
        webview.getSettings().setDomStorageEnabled(true); //设置是否开启DOM存储 API权限
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //设置JavaScript是否可以自动打开窗口
        webview.getSettings().setAllowFileAccess(false);  //设置是否允许WebView访问文件系统
        webview.getSettings().setSavePassword(false);  //设置当WebView中的表单按钮保存了用户名密码，提供用户自动完成密码登录
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);  //设置WebView是否使用缓存模式,具体模式参照说明文档
        TextView titleText = (TextView) findViewById(R.id.id_titlebar_title_txt);
        Button backBtn = (Button) findViewById(R.id.id_titlebar_back_txt);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        // setCompoundDrawables draws the drawable only within the bounds already set on it, so the
        // back icon is given a fixed 30×50 pixel box here.
        drawable.setBounds(0, 0, 30, 50);
        backBtn.setCompoundDrawables(drawable, null, null, null);
        titleText.setText(getIntent().getStringExtra("title"));
        // The address comes only from the "url" extra that viewDetail put into the Intent.
        webview.loadUrl(getIntent().getStringExtra("url"));
        // The back button acts the same as the system back key.
        backBtn.setOnClickListener(v -> onBackPressed());
    }
}
