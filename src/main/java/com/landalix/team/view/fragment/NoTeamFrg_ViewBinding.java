/*
 * Extends the base binding with a debounced click on the create button that forwards to
 * NoTeamFrg.onClick. On unbind it runs the base unbind, then detaches the listener and drops the
 * reference.
 */
package com.landalix.team.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg_ViewBinding;

public class NoTeamFrg_ViewBinding<T extends NoTeamFrg> extends BaseCommFrg_ViewBinding<T> {
  private View createBtnView;

  public NoTeamFrg_ViewBinding(final T target, View source) {
    super(target, source);

    // The button has no field in the fragment and is bound only for its click. A missing id throws
    // with this description.
    createBtnView = Utils.findRequiredView(source, R.id.id_create_btn, "method 'onClick'");
    createBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Removing the listener drops the captured fragment reference held by the anonymous class.
    createBtnView.setOnClickListener(null);
    createBtnView = null;
  }
}
