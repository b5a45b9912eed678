/*
 * Finds the four views GameFrg uses in an inflated view, stores them in the fragment's fields, and
 * clears them again on unbind. Each lookup is required, so a missing or wrongly typed view fails
 * at bind time with a message naming the field.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class GameFrg_ViewBinding<T extends GameFrg> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings are cleared.
   */
  protected T target;

  public GameFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_game_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_game_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.id_line_1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.id_line_2, "field 'mView2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mView1 = null;
    target.mView2 = null;

    this.target = null;
  }
}
