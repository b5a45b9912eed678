/*
 * Binds SquareFrg's views from its inflated layout using ButterKnife helpers, and sends clicks on
 * ten views to SquareFrg.onClick. The constructor looks up each required view by id, casts it to
 * the field's type and writes it straight into the target's fields. It also keeps the ten
 * clickable views here so their listeners can be removed later. unbind reverses this: it nulls
 * every target field, detaches the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

/**
 * Binding for a single SquareFrg; it is built with the fragment and its root view and undone with
 * unbind.
 */
public class SquareFrg_ViewBinding<T extends SquareFrg> implements Unbinder {
    /**
     * Stays non-null until unbind, and a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * The ten clickable views (five rule rows and five page rows) are kept only so unbind can
     * detach their listeners.
     */
    private View view2131296589;

    private View view2131296602;

    private View view2131296483;

    private View view2131296473;

    private View view2131296476;

    private View view2131296479;

    private View view2131296470;

    private View view2131296784;

    private View view2131297043;

    private View view2131296883;

    public SquareFrg_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has the wrong type, and the quoted text names the field in that message.
        target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_square_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
        target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_square_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
        target.mTxtRuleAll = Utils.findRequiredViewAsType(source, R.id.id_all_rule_txt, "field 'mTxtRuleAll'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast, so one
        // lookup serves the field and the listener.
        view2131296483 = Utils.findRequiredView(source, R.id.id_all_rule_linear, "field 'mLinearRuleAll' and method 'onClick'");
        target.mLinearRuleAll = Utils.castView(view2131296483, R.id.id_all_rule_linear, "field 'mLinearRuleAll'", LinearLayout.class);
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread has run, so a quick double tap reaches onClick once; the captured final
        // target carries the call.
        view2131296483.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRuleAll = Utils.findRequiredViewAsType(source, R.id.id_all_rule_img, "field 'mImgRuleAll'", ImageView.class);
        target.mTxtRule3 = Utils.findRequiredViewAsType(source, R.id.id_3_rule_txt, "field 'mTxtRule3'", TextView.class);
        view2131296473 = Utils.findRequiredView(source, R.id.id_3_rule_linear, "field 'mLinearRule3' and method 'onClick'");
        target.mLinearRule3 = Utils.castView(view2131296473, R.id.id_3_rule_linear, "field 'mLinearRule3'", LinearLayout.class);
        view2131296473.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRule3 = Utils.findRequiredViewAsType(source, R.id.id_3_rule_img, "field 'mImgRule3'", ImageView.class);
        target.mTxtRule5 = Utils.findRequiredViewAsType(source, R.id.id_5_rule_txt, "field 'mTxtRule5'", TextView.class);
        view2131296476 = Utils.findRequiredView(source, R.id.id_5_rule_linear, "field 'mLinearRule5' and method 'onClick'");
        target.mLinearRule5 = Utils.castView(view2131296476, R.id.id_5_rule_linear, "field 'mLinearRule5'", LinearLayout.class);
        view2131296476.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRule5 = Utils.findRequiredViewAsType(source, R.id.id_5_rule_img, "field 'mImgRule5'", ImageView.class);
        target.mTxtRule7 = Utils.findRequiredViewAsType(source, R.id.id_7_rule_txt, "field 'mTxtRule7'", TextView.class);
        view2131296479 = Utils.findRequiredView(source, R.id.id_7_rule_linear, "field 'mLinearRule7' and method 'onClick'");
        target.mLinearRule7 = Utils.castView(view2131296479, R.id.id_7_rule_linear, "field 'mLinearRule7'", LinearLayout.class);
        view2131296479.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRule7 = Utils.findRequiredViewAsType(source, R.id.id_7_rule_img, "field 'mImgRule7'", ImageView.class);
        target.mTxtRule11 = Utils.findRequiredViewAsType(source, R.id.id_11_rule_txt, "field 'mTxtRule11'", TextView.class);
        view2131296470 = Utils.findRequiredView(source, R.id.id_11_rule_linear, "field 'mLinearRule11' and method 'onClick'");
        target.mLinearRule11 = Utils.castView(view2131296470, R.id.id_11_rule_linear, "field 'mLinearRule11'", LinearLayout.class);
        view2131296470.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImgRule11 = Utils.findRequiredViewAsType(source, R.id.id_11_rule_img, "field 'mImgRule11'", ImageView.class);
        // The page icons are stored only, and their containing rows get click listeners below
        // without fields of their own.
        target.mImgFight = Utils.findRequiredViewAsType(source, R.id.id_fight_img, "field 'mImgFight'", ImageView.class);
        target.mImgFind = Utils.findRequiredViewAsType(source, R.id.id_find_team_img, "field 'mImgFind'", ImageView.class);
        target.mImgPic = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mImgPic'", ImageView.class);
        target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.id_video_img, "field 'mImgVideo'", ImageView.class);
        target.mImgRecruit = Utils.findRequiredViewAsType(source, R.id.id_recruit_img, "field 'mImgRecruit'", ImageView.class);
        // A row used only for clicks is found without a cast, and its description names just the
        // method.
        view2131296589 = Utils.findRequiredView(source, R.id.id_fight_linear, "method 'onClick'");
        view2131296589.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296602 = Utils.findRequiredView(source, R.id.id_find_team_linear, "method 'onClick'");
        view2131296602.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296784 = Utils.findRequiredView(source, R.id.id_pic_linear, "method 'onClick'");
        view2131296784.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297043 = Utils.findRequiredView(source, R.id.id_video_linear, "method 'onClick'");
        view2131297043.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296883 = Utils.findRequiredView(source, R.id.id_recruit_linear, "method 'onClick'");
        view2131296883.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any SquareFrg method that touches these views hits a null reference.
        target.mCircleTab = null;
        target.mCricleVp = null;
        target.mTxtRuleAll = null;
        target.mLinearRuleAll = null;
        target.mImgRuleAll = null;
        target.mTxtRule3 = null;
        target.mLinearRule3 = null;
        target.mImgRule3 = null;
        target.mTxtRule5 = null;
        target.mLinearRule5 = null;
        target.mImgRule5 = null;
        target.mTxtRule7 = null;
        target.mLinearRule7 = null;
        target.mImgRule7 = null;
        target.mTxtRule11 = null;
        target.mLinearRule11 = null;
        target.mImgRule11 = null;
        target.mImgFight = null;
        target.mImgFind = null;
        target.mImgPic = null;
        target.mImgVideo = null;
        target.mImgRecruit = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the fragment.
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
        view2131296883.setOnClickListener(null);
        view2131296883 = null;

        // Clearing the target is what makes a second unbind throw at the guard above.
        this.target = null;
    }
}
