/*
 * Binds the sign-up screen's widgets to PublishSignAty: the title, address and content inputs, the
 * time label, the check-all box and the member grid go into its fields. The time row and publish
 * button get debounced listeners that forward to the shared onClick. Those two clickable views are
 * kept so unbind can remove their listeners after clearing the fields.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class PublishSignAty_ViewBinding<T extends PublishSignAty> extends BaseCommAty_ViewBinding<T> {
    private View view2131755147;
    private View view2131755301;

    public PublishSignAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_news_title_edit, "field 'mEditTitle'", EditText.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.id_news_address_edit, "field 'mEditAddress'", EditText.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_news_time_txt, "field 'mTxtTime'", TextView.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_news_content_edit, "field 'mEditContent'", EditText.class);
        target.mCheckAll = Utils.findRequiredViewAsType(source, R.id.id_news_check_all, "field 'mCheckAll'", CheckBox.class);
        target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_sign_gridv, "field 'mGridv'", MyGridView.class);
        View view;
        // The time row is bound only for clicks, with no field on the target.
        view = Utils.findRequiredView(source, R.id.id_choose_news_time, "method 'onClick'");
        view2131755147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
        view2131755301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy of target is taken before super.unbind() so the clearing below goes
        // through it rather than this.target.
        T target = this.target;

        super.unbind();
        target.mEditTitle = null;
        target.mEditAddress = null;
        target.mTxtTime = null;
        target.mEditContent = null;
        target.mCheckAll = null;
        target.mGridv = null;

        // Removing each listener drops the anonymous class's hold on target before the view
        // reference is released.
        view2131755147.setOnClickListener(null);
        view2131755147 = null;
        view2131755301.setOnClickListener(null);
        view2131755301 = null;
    }
}
