/*
 * Binds the views of PublishPicAty's layout onto its fields by id, routes publish-button clicks to
 * its onClick, and clears all of them again on unbind. The findRequired lookups throw when a view
 * is missing or of another type, and DebouncingOnClickListener ignores rapid repeat clicks.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class PublishPicAty_ViewBinding<T extends PublishPicAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener after the field is cleared.
   */
  private View viewPublishBtn;

  public PublishPicAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_publish_gridv, "field 'mGridv'", MyGridView.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_publish_title_edit, "field 'mEditTitle'", EditText.class);
    target.mEditDesc = Utils.findRequiredViewAsType(source, R.id.id_publish_edit, "field 'mEditDesc'", EditText.class);
    target.mCheckGc = Utils.findRequiredViewAsType(source, R.id.id_publish_gc_check, "field 'mCheckGc'", CheckBox.class);
    target.mCheckTeam = Utils.findRequiredViewAsType(source, R.id.id_publish_team_check, "field 'mCheckTeam'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.id_publish_btn, "field 'mButtonPublish' and method 'onClick'");
    target.mButtonPublish = Utils.castView(view, R.id.id_publish_btn, "field 'mButtonPublish'", Button.class);
    viewPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so its fields can still be cleared afterward.
    T target = this.target;
    super.unbind();

    target.mGridv = null;
    target.mEditTitle = null;
    target.mEditDesc = null;
    target.mCheckGc = null;
    target.mCheckTeam = null;
    target.mButtonPublish = null;

    viewPublishBtn.setOnClickListener(null);
    viewPublishBtn = null;
  }
}
