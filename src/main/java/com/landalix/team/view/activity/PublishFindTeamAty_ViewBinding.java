/*
 * Connects a PublishFindTeamAty to its inflated layout. The constructor looks up the three
 * required widgets, assigns them to the activity's fields, and routes clicks on the format row and
 * the publish button to the activity's onClick. unbind reverses each of these steps.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class PublishFindTeamAty_ViewBinding<T extends PublishFindTeamAty> extends BaseCommAty_ViewBinding<T> {
    private View view2131296854;
    private View view2131296847;

    public PublishFindTeamAty_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup fails with the quoted field name if the id is missing or the widget
        // is of another type, so layout changes must keep these ids and widget classes.
        target.mTxtTeamType = Utils.findRequiredViewAsType(source, R.id.id_team_type_txt, "field 'mTxtTeamType'", TextView.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_publish_title_edit, "field 'mEditTitle'", EditText.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_publish_edit, "field 'mEditContent'", EditText.class);
        view2131296854 = Utils.findRequiredView(source, R.id.id_publish_temtype_rela, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick only once.
        view2131296854.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296847 = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
        view2131296847.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is held in a local before super.unbind() runs, and the click listeners are
        // detached so the views no longer point back to the activity.
        T target = this.target;
        super.unbind();
        target.mTxtTeamType = null;
        target.mEditTitle = null;
        target.mEditContent = null;
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
