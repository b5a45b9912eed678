/*
 * Butterknife-style binding for MainAty: the constructor finds the content frame and the tab host
 * in the inflated view and assigns them to the activity's fields, and unbind sets them back to
 * null.
 */
package com.landalix.team.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.CustomFragmentTabHost;

public class MainAty_ViewBinding<T extends MainAty> extends BaseAty_ViewBinding<T> {
  @UiThread
  public MainAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mMainContentLL = Utils.findRequiredViewAsType(source, R.id.id_main_content_ll, "field 'mMainContentLL'", FrameLayout.class);
    // The tab host is looked up by the framework id android.R.id.tabhost and must be a
    // CustomFragmentTabHost.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", CustomFragmentTabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The target is taken before super.unbind so its fields can still be cleared afterwards.
    target.mMainContentLL = null;
    target.mTabHost = null;
  }
}
