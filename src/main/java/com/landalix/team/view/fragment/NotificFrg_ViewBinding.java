/*
 * Binds NotificFrg's ten view fields to views found by id in the inflated layout and clears them
 * again on unbind, following ButterKnife's Unbinder contract. The constructor must run before the
 * fragment touches any of these fields, and unbind ends the binding for good.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class NotificFrg_ViewBinding<T extends NotificFrg> implements Unbinder {
  protected T target;

  public NotificFrg_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view. The quoted field
    // name goes into that error message, and the result is cast to the given class.
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_notific_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_notific_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.id_line_2, "field 'mView2'", LinearLayout.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.id_line_3, "field 'mView3'", LinearLayout.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.id_line_4, "field 'mView4'", LinearLayout.class);
    target.mView5 = Utils.findRequiredViewAsType(source, R.id.id_line_5, "field 'mView5'", LinearLayout.class);
    target.mImgDot1 = Utils.findRequiredViewAsType(source, R.id.id_not_1, "field 'mImgDot1'", ImageView.class);
    target.mImgDot2 = Utils.findRequiredViewAsType(source, R.id.id_not_2, "field 'mImgDot2'", ImageView.class);
    target.mImgDot3 = Utils.findRequiredViewAsType(source, R.id.id_not_3, "field 'mImgDot3'", ImageView.class);
    target.mImgDot4 = Utils.findRequiredViewAsType(source, R.id.id_not_4, "field 'mImgDot4'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mImgDot1 = null;
    target.mImgDot2 = null;
    target.mImgDot3 = null;
    target.mImgDot4 = null;
  }
}
