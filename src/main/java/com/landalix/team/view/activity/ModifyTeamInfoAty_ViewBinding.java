/*
 * Binds the single input field of the team-info edit screen onto its target when constructed and
 * sets it back to null in unbind after the base binding is released.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class ModifyTeamInfoAty_ViewBinding<T extends ModifyTeamInfoAty> extends BaseCommAty_ViewBinding<T> {

  public ModifyTeamInfoAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mEdit = Utils.findRequiredViewAsType(source, R.id.id_input_edit, "field 'mEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mEdit = null;
  }
}
