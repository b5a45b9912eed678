/*
 * Wires the score-publishing screen's widgets into its target activity. Those widgets are the time
 * and address texts, an image, a name, a decrement image and a number text for each of two sides,
 * two add images and a publish button. The constructor finds each widget in the inflated source
 * view and assigns it to the target's field. Every clickable widget gets a listener that forwards
 * to the single target.onClick, which must tell them apart by view id. The seven clickable views
 * are kept so that unbind can detach their listeners and clear every field it set.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

/**
 * Each private view field holds one clickable widget from the constructor until unbind, so its
 * listener can be removed later.
 */
public class PublishScoreChildAty_ViewBinding<T extends PublishScoreChildAty> extends BaseCommAty_ViewBinding<T> {
    private View view2131755130;
    private View view2131755132;
    private View view2131755133;
    private View view2131755134;
    private View view2131755136;
    private View view2131755139;
    private View view2131755140;

    public PublishScoreChildAty_ViewBinding(final T target, View source) {
        // Base-class bindings are set up before any field of this screen.
        super(target, source);

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source
        // or the view has another type, so the layout must contain every id used here.
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_score_time_txt, "field 'mTxtTime'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.id_score_address_txt, "field 'mTxtAddress'", TextView.class);
        View view;
        // A widget that is both a field and a click target is found once, cast into its field,
        // remembered for unbind and then given its listener; the description names both roles.
        view = Utils.findRequiredView(source, R.id.id_score_1_img, "field 'mImgTeamA' and method 'onClick'");
        target.mImgTeamA = Utils.castView(view, R.id.id_score_1_img, "field 'mImgTeamA'", ImageView.class);
        view2131755130 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one is released,
        // so a rapid double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtNameA = Utils.findRequiredViewAsType(source, R.id.id_score_1_name, "field 'mTxtNameA'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_score_1_dec_img, "field 'mImgDecA' and method 'onClick'");
        target.mImgDecA = Utils.castView(view, R.id.id_score_1_dec_img, "field 'mImgDecA'", ImageView.class);
        view2131755132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtNumA = Utils.findRequiredViewAsType(source, R.id.id_score_1_num_txt, "field 'mTxtNumA'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_socre_2_img, "field 'mImgTeamB' and method 'onClick'");
        target.mImgTeamB = Utils.castView(view, R.id.id_socre_2_img, "field 'mImgTeamB'", ImageView.class);
        view2131755133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtNameB = Utils.findRequiredViewAsType(source, R.id.id_score_2_name, "field 'mTxtNameB'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_score_2_dec_img, "field 'mImgDecB' and method 'onClick'");
        target.mImgDecB = Utils.castView(view, R.id.id_score_2_dec_img, "field 'mImgDecB'", ImageView.class);
        view2131755134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtNumB = Utils.findRequiredViewAsType(source, R.id.id_score_2_num_txt, "field 'mTxtNumB'", TextView.class);
        // The two add images and the publish button have no field on the target; they are bound
        // only for their click listener, hence the description names just the method.
        view = Utils.findRequiredView(source, R.id.id_score_1_add_img, "method 'onClick'");
        view2131755136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_score_2_add_img, "method 'onClick'");
        view2131755139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
        view2131755140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the fields below are cleared
        // through that copy rather than through this.target after the base has run.
        T target = this.target;

        super.unbind();
        target.mTxtTime = null;
        target.mTxtAddress = null;
        target.mImgTeamA = null;
        target.mTxtNameA = null;
        target.mImgDecA = null;
        target.mTxtNumA = null;
        target.mImgTeamB = null;
        target.mTxtNameB = null;
        target.mImgDecB = null;
        target.mTxtNumB = null;

        // Each stored view loses its listener before its reference is dropped, so it no longer
        // holds an anonymous listener that captures target.
        view2131755130.setOnClickListener(null);
        view2131755130 = null;
        view2131755132.setOnClickListener(null);
        view2131755132 = null;
        view2131755133.setOnClickListener(null);
        view2131755133 = null;
        view2131755134.setOnClickListener(null);
        view2131755134 = null;
        view2131755136.setOnClickListener(null);
        view2131755136 = null;
        view2131755139.setOnClickListener(null);
        view2131755139 = null;
        view2131755140.setOnClickListener(null);
        view2131755140 = null;
    }
}
