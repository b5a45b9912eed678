/*
 * Connects a PublishNewsAty to its layout. The constructor assigns the title and content inputs,
 * the select-all check box and the member grid, and routes clicks on the publish button to the
 * activity's onClick. unbind clears those fields and detaches the listener.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class PublishNewsAty_ViewBinding<T extends PublishNewsAty> extends BaseCommAty_ViewBinding<T> {
    private View view2131296847;

    public PublishNewsAty_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup fails with the quoted name when the id is absent or the widget has
        // another class.
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_news_title_edit, "field 'mEditTitle'", EditText.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_news_content_edit, "field 'mEditContent'", EditText.class);
        target.mCheckAll = Utils.findRequiredViewAsType(source, R.id.id_news_check_all, "field 'mCheckAll'", CheckBox.class);
        target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_sign_gridv, "field 'mGridv'", MyGridView.class);
        // Only the publish button is wired here; grid item taps and select-all changes are set up
        // by the activity itself in initView.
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
        // The target is captured before super.unbind(), then its bound fields are set to null and
        // the button's listener is removed.
        T target = this.target;
        super.unbind();
        target.mEditTitle = null;
        target.mEditContent = null;
        target.mCheckAll = null;
        target.mGridv = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
