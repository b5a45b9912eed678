/*
 * Connects TransferFrg's tab strip, pager and five indicator layouts to views in its inflated
 * layout by id, and clears those fields again in unbind.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class TransferFrg_ViewBinding<T extends TransferFrg> implements Unbinder {
  protected T target;

  public TransferFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view has a different type,
    // so the layout must contain all seven ids.
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_transfer_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_transfer_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.id_line_1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.id_line_2, "field 'mView2'", LinearLayout.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.id_line_3, "field 'mView3'", LinearLayout.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.id_line_4, "field 'mView4'", LinearLayout.class);
    target.mView5 = Utils.findRequiredViewAsType(source, R.id.id_line_5, "field 'mView5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once only; a second call throws because the first one set target to null at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mView5 = null;

    this.target = null;
  }
}
