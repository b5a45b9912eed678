/*
 * Fills LookPicVideoAty's tab strip, pager and two indicator layouts from the inflated view by
 * resource id. Utils.findRequiredViewAsType fails at bind time if a view is missing or has the
 * wrong type. unbind sets the same four fields back to null.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class LookPicVideoAty_ViewBinding<T extends LookPicVideoAty> extends BaseAty_ViewBinding<T> {
    public LookPicVideoAty_ViewBinding(T target, View source) {
        super(target, source);

        target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_video_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
        target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_video_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.i_view_1, "field 'mView1'", LinearLayout.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.i_view_2, "field 'mView2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the fields below can
        // still be cleared through it.
        T target = this.target;

        super.unbind();

        target.mCircleTab = null;
        target.mCricleVp = null;
        target.mView1 = null;
        target.mView2 = null;
    }
}
