/*
 * Connects BallPlayerFrg's view fields to the views in its inflated layout. The constructor looks
 * up the tab strip, the pager and the five indicator layouts by resource id and assigns them to
 * the target's fields. unbind sets all those fields to null and drops the target, and a second
 * call throws.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class BallPlayerFrg_ViewBinding<T extends BallPlayerFrg> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks this binding as already released.
     */
    protected T target;

    public BallPlayerFrg_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error message.
        target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_player_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
        target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_player_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.id_line_1, "field 'mView1'", LinearLayout.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.id_line_2, "field 'mView2'", LinearLayout.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.id_line_3, "field 'mView3'", LinearLayout.class);
        target.mView4 = Utils.findRequiredViewAsType(source, R.id.id_line_4, "field 'mView4'", LinearLayout.class);
        target.mView5 = Utils.findRequiredViewAsType(source, R.id.id_line_5, "field 'mView5'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can be called only once per binding; the second call finds target null and throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCircleTab = null;
        target.mCricleVp = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mView4 = null;
        target.mView5 = null;

        // The target is cleared last, after its fields, so the guard above catches any later call.
        this.target = null;
    }
}
