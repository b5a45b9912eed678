/*
 * Binds the home fragment's tab strip, pager and seven underline layouts by id, and clears those
 * fields on unbind.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class HomeFrg_ViewBinding<T extends HomeFrg> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public HomeFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the layout or the view has a
    // different type, so construction needs the full layout.
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_hom_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_hom_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.id_line_1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.id_line_2, "field 'mView2'", LinearLayout.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.id_line_3, "field 'mView3'", LinearLayout.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.id_line_4, "field 'mView4'", LinearLayout.class);
    target.mView5 = Utils.findRequiredViewAsType(source, R.id.id_line_5, "field 'mView5'", LinearLayout.class);
    target.mView6 = Utils.findRequiredViewAsType(source, R.id.id_line_6, "field 'mView6'", LinearLayout.class);
    target.mView7 = Utils.findRequiredViewAsType(source, R.id.id_line_7, "field 'mView7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mView6 = null;
    target.mView7 = null;

    // Cleared last so the check above rejects any later call.
    this.target = null;
  }
}
