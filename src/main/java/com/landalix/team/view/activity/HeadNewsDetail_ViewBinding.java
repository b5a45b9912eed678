/*
 * Connects HeadNewsDetail's view fields and click handlers to the inflated layout. The constructor
 * looks up each required view in source, casts it and stores it in the target's field, then routes
 * the send and share buttons to target.onClick through debouncing listeners. unbind reverses this
 * by clearing the fields and detaching both listeners. Both methods call the superclass first, so
 * the base class's bindings are set up and released together with these.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadNewsDetail_ViewBinding<T extends HeadNewsDetail> extends BaseCommAty_ViewBinding<T> {
  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View sendCommentBtnView;
  private View shareImgView;

  public HeadNewsDetail_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_news_title_txt, "field 'mTxtTitle'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_news_time_txt, "field 'mTxtTime'", TextView.class);
    target.mTxtCommentNumTop = Utils.findRequiredViewAsType(source, R.id.id_news_total_comment_top, "field 'mTxtCommentNumTop'", TextView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.id_news_total_comment, "field 'mTxtCommentNum'", TextView.class);
    target.mCommSmartRefresh = Utils.findRequiredViewAsType(source, R.id.id_news_smart_refresh, "field 'mCommSmartRefresh'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_news_webview, "field 'mWebView'", WebView.class);
    target.myListV = Utils.findRequiredViewAsType(source, R.id.id_news_listv, "field 'myListV'", MyListView.class);
    target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);
    target.mLinearComment = Utils.findRequiredViewAsType(source, R.id.id_comment_linear, "field 'mLinearComment'", LinearLayout.class);
    // The view is stored before its listener is set, so unbind can always reach it again.
    view = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
    sendCommentBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // sends one comment or opens one share sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.mTxtTitle = null;
    target.mTxtTime = null;
    target.mTxtCommentNumTop = null;
    target.mTxtCommentNum = null;
    target.mCommSmartRefresh = null;
    target.mWebView = null;
    target.myListV = null;
    target.mTxtNoComment = null;
    target.mEditComment = null;
    target.mLinearComment = null;

    // The listeners are removed so the views no longer reference the activity after unbind.
    sendCommentBtnView.setOnClickListener(null);
    sendCommentBtnView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
  }
}
