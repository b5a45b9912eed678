/*
 * Butter Knife binder for ApplyTeamDetailAty. The constructor looks up each required view in
 * source and writes it into the target's fields. For five clickable views it also installs a
 * debouncing listener that forwards to target.onClick. Those clickable views are kept in this
 * binding's own fields so unbind can detach their listeners after nulling the target's view
 * fields. super is called first in both the constructor and unbind.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class ApplyTeamDetailAty_ViewBinding<T extends ApplyTeamDetailAty> extends BaseCommAty_ViewBinding<T> {

    /**
     * Held only so unbind can remove the click listeners; each one is the same view as the
     * matching target field.
     */
    private View imgHeadClickView;
    private View noJoinClickView;
    private View joinClickView;
    private View cancelClickView;
    private View lookInfoClickView;

    public ApplyTeamDetailAty_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife's findRequired helpers throw if the id is absent from source. The quoted
        // text names the field in that error.
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_apply_title_txt, "field 'mTxtTime'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.id_look_player_info_img, "field 'mImgHead' and method 'onClick'");
        target.mImgHead = Utils.castView(view, R.id.id_look_player_info_img, "field 'mImgHead'", ImageView.class);
        imgHeadClickView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_apply_name_txt, "field 'mTxtName'", TextView.class);
        target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.id_apply_status_txt, "field 'mTxtStatus'", TextView.class);
        target.mLinearCome = Utils.findRequiredViewAsType(source, R.id.id_come_linear, "field 'mLinearCome'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_no_join_txt, "field 'mTxtNoJoin' and method 'onClick'");
        target.mTxtNoJoin = Utils.castView(view, R.id.id_no_join_txt, "field 'mTxtNoJoin'", TextView.class);
        noJoinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_join_txt, "field 'mTxtJoin' and method 'onClick'");
        target.mTxtJoin = Utils.castView(view, R.id.id_join_txt, "field 'mTxtJoin'", TextView.class);
        joinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTxtCome = Utils.findRequiredViewAsType(source, R.id.id_had_come_txt, "field 'mTxtCome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_cancel_txt, "field 'mTxtCancel' and method 'onClick'");
        target.mTxtCancel = Utils.castView(view, R.id.id_cancel_txt, "field 'mTxtCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The look-info image and text both reach the same onClick case.
        view = Utils.findRequiredView(source, R.id.id_look_player_info_txt, "field 'mTxtLookInfo' and method 'onClick'");
        target.mTxtLookInfo = Utils.castView(view, R.id.id_look_player_info_txt, "field 'mTxtLookInfo'", TextView.class);
        lookInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() runs; all the clearing below goes through this
        // local.
        ApplyTeamDetailAty target = (ApplyTeamDetailAty) this.target;

        super.unbind();

        target.mTxtTime = null;
        target.mImgHead = null;
        target.mTxtName = null;
        target.mTxtStatus = null;
        target.mLinearCome = null;
        target.mTxtNoJoin = null;
        target.mTxtJoin = null;
        target.mTxtCome = null;
        target.mTxtCancel = null;
        target.mTxtLookInfo = null;

        // Removing each listener keeps the views from calling onClick on the unbound activity.
        // These fields are null afterwards, so unbind is meant to run once.
        imgHeadClickView.setOnClickListener(null);
        imgHeadClickView = null;
        noJoinClickView.setOnClickListener(null);
        noJoinClickView = null;
        joinClickView.setOnClickListener(null);
        joinClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        lookInfoClickView.setOnClickListener(null);
        lookInfoClickView = null;
    }


}
