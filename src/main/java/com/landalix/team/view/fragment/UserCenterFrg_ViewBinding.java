/*
 * Binds UserCenterFrg's grid field to the id_user_gridv view and clears it in unbind; a second
 * unbind throws because target is already null.
 */
package com.landalix.team.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class UserCenterFrg_ViewBinding<T extends UserCenterFrg> implements Unbinder {
  protected T target;

  public UserCenterFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_user_gridv, "field 'mGridv'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridv = null;

    this.target = null;
  }
}
