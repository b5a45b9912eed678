/*
 * Binds BaseCommFrg's view fields from a source view by id, wires the status panel's click to the
 * fragment's onClick, and clears those fields on unbind. Each lookup is required, so a layout
 * missing one of these ids fails in the constructor rather than later. mFrameContent is not bound
 * here; loadView sets it.
 */
package com.landalix.team.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.selview.MyGifView;

public class BaseCommFrg_ViewBinding<T extends BaseCommFrg> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View errorNetOrDataView;

  public BaseCommFrg_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRefreshErrorLL = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'", RelativeLayout.class);
    target.mTxtRefreshError = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'", TextView.class);
    // One lookup serves both the field and the click handler, so its description names both for
    // the error message.
    View view = Utils.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'onClick'");
    target.mErrorNetOrData = view;
    errorNetOrDataView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap asks for one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_img, "field 'mImgError'", ImageView.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_txt, "field 'mTxtError'", TextView.class);
    target.mBtnError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_btn, "field 'mBtnError'", Button.class);
    target.mFramTitle = Utils.findRequiredViewAsType(source, R.id.id_base_title_ll, "field 'mFramTitle'", FrameLayout.class);
    target.mFrameBottom = Utils.findRequiredViewAsType(source, R.id.id_base_bottom_ll, "field 'mFrameBottom'", FrameLayout.class);
    target.mShowGifView = Utils.findRequiredViewAsType(source, R.id.id_show_gif, "field 'mShowGifView'", RelativeLayout.class);
    target.myGifView = Utils.findRequiredViewAsType(source, R.id.id_gif_view, "field 'myGifView'", MyGifView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshErrorLL = null;
    target.mTxtRefreshError = null;
    target.mErrorNetOrData = null;
    target.mImgError = null;
    target.mTxtError = null;
    target.mBtnError = null;
    target.mFramTitle = null;
    target.mFrameBottom = null;
    target.mShowGifView = null;
    target.myGifView = null;

    // Removing the listener stops the panel from calling into the fragment after unbind.
    errorNetOrDataView.setOnClickListener(null);
    errorNetOrDataView = null;

    this.target = null;
  }
}
