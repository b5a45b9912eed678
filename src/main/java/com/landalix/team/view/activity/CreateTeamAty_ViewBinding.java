/*
 * Connects CreateTeamAty to its layout. The name field, the two label text views and the logo grid
 * are plain lookups. The emblem image, the format row and the frequency row also send clicks to
 * target.onClick through debouncing listeners, which drop a repeat click that arrives before the
 * first is handled. unbind clears every field and detaches the three listeners kept in private
 * fields.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class CreateTeamAty_ViewBinding<T extends CreateTeamAty> extends BaseCommAty_ViewBinding<T> {

    public CreateTeamAty_ViewBinding(final T target, View source) {
        super(target, source);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.id_team_name_edit, "field 'mEditName'", EditText.class);
        target.mTxtTeamType = Utils.findRequiredViewAsType(source, R.id.id_team_type_txt, "field 'mTxtTeamType'", TextView.class);
        target.mTxtPlayNum = Utils.findRequiredViewAsType(source, R.id.id_play_num_txt, "field 'mTxtPlayNum'", TextView.class);
        // One lookup serves both the mImgTeamIcon field and the click, so tapping the emblem image
        // reaches onClick as id_team_icon_txt.
        View view = Utils.findRequiredView(source, R.id.id_team_icon_txt, "field 'mImgTeamIcon' and method 'onClick'");
        // castView checks that the view is an ImageView and fails with the given field description
        // if it is not.
        target.mImgTeamIcon = Utils.castView(view, R.id.id_team_icon_txt, "field 'mImgTeamIcon'", ImageView.class);
        viewTeamIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_team_icon_gridv, "field 'mGridv'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.id_team_type_rela, "method 'onClick'");
        viewTeamType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_play_num_rela, "method 'onClick'");
        viewPlayNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Calls super.unbind first, then nulls the five fields and removes the listeners so the views
     * stop referring to the activity.
     */
    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();

        target.mEditName = null;
        target.mTxtTeamType = null;
        target.mTxtPlayNum = null;
        target.mImgTeamIcon = null;
        target.mGridv = null;
        viewTeamIcon.setOnClickListener(null);
        viewTeamIcon = null;
        viewTeamType.setOnClickListener(null);
        viewTeamType = null;
        viewPlayNum.setOnClickListener(null);
        viewPlayNum = null;
    }

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewTeamIcon;
    private View viewTeamType;
    private View viewPlayNum;
}
