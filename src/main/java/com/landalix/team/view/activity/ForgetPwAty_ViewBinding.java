/*
 * Connects a ForgetPwAty screen to its layout. After the base binding runs, the constructor looks
 * up each required view by id and writes the input layouts, edit texts, clear icons and the
 * get-code text into the activity's fields. It gives the three clear icons, the get-code text and
 * the register button one debounced listener each, all calling target.onClick, which tells them
 * apart by view id. unbind() nulls those fields, removes the five listeners and drops the kept
 * views.
 */
package com.landalix.team.view.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class ForgetPwAty_ViewBinding<T extends ForgetPwAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * The five View fields exist only so unbind() can detach the listeners it attached.
   */
  private View clearPhoneView;

  private View clearCodeView;

  private View getCodeView;

  private View clearPwView;

  private View registerBtnView;

  public ForgetPwAty_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.id_text_phone_input, "field 'mLayoutPhone'", TextInputLayout.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.id_register_phone, "field 'mEditPhone'", TextInputEditText.class);
    // Each of these views is both a field and a click target, so it is found once, cast for the
    // field and reused for the listener. A missing id or a wrong type fails with the given
    // description.
    view = Utils.findRequiredView(source, R.id.id_clear_phone_img, "field 'mImgClearPhone' and method 'onClick'");
    target.mImgClearPhone = Utils.castView(view, R.id.id_clear_phone_img, "field 'mImgClearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.id_text_code_layout, "field 'mLayoutCode'", TextInputLayout.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.id_register_code, "field 'mEditCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_code_img, "field 'mImgClearCode' and method 'onClick'");
    target.mImgClearCode = Utils.castView(view, R.id.id_clear_code_img, "field 'mImgClearCode'", ImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity disables this view during the code cooldown, which also stops this listener
    // from firing.
    view = Utils.findRequiredView(source, R.id.id_get_register_code, "field 'mTxtGetCode' and method 'onClick'");
    target.mTxtGetCode = Utils.castView(view, R.id.id_get_register_code, "field 'mTxtGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutPw = Utils.findRequiredViewAsType(source, R.id.id_text_pw_layout, "field 'mLayoutPw'", TextInputLayout.class);
    target.mEditPassw = Utils.findRequiredViewAsType(source, R.id.id_register_pw, "field 'mEditPassw'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_pw_img, "field 'mImgClearPw' and method 'onClick'");
    target.mImgClearPw = Utils.castView(view, R.id.id_clear_pw_img, "field 'mImgClearPw'", ImageView.class);
    clearPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.id_register_btn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the field clearing independent of this.target after the base class
    // unbinds.
    T target = this.target;
    super.unbind();

    target.mLayoutPhone = null;
    target.mEditPhone = null;
    target.mImgClearPhone = null;
    target.mLayoutCode = null;
    target.mEditCode = null;
    target.mImgClearCode = null;
    target.mTxtGetCode = null;
    target.mLayoutPw = null;
    target.mEditPassw = null;
    target.mImgClearPw = null;

    // Detaching each listener before dropping the view removes the views' references back to the
    // activity.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    clearPwView.setOnClickListener(null);
    clearPwView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
