/*
 * Binds the two edit texts and the publish button of PublishFindPeopleAty, sending button taps to
 * its onClick through a debouncing listener that ignores rapid repeat clicks. The button is kept
 * in this object's own view field so unbind can detach its listener.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class PublishFindPeopleAty_ViewBinding<T extends PublishFindPeopleAty> extends BaseCommAty_ViewBinding<T> {
  private View view2131296847;

  public PublishFindPeopleAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_publish_edit, "field 'mEditContent'", EditText.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_publish_title_edit, "field 'mEditTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishFindPeopleAty target = (PublishFindPeopleAty) this.target;
    super.unbind();

    // Both text fields are nulled and the button listener is removed, which releases the screen
    // from its views; calling unbind again would fail on the null button field.
    target.mEditContent = null;
    target.mEditTitle = null;

    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
