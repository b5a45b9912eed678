/*
 * Connects the password-change screen's views to its target when constructed and releases them in
 * unbind. The constructor finds three text fields and seven clickable views in the source view,
 * assigns the fields on the target, and routes every click through a debouncing listener to the
 * target's single onClick, which tells the views apart by id. Each clickable view is also kept in
 * a private field here so unbind can detach its listener. unbind clears the target's fields after
 * the base binding is released, then removes each listener before dropping the view reference.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class ModifyPwAty_ViewBinding<T extends ModifyPwAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Clickable views are kept here as well as on the target because unbind needs each one to remove
   * its listener, and the submit button has no target field at all.
   */
  private View clearOriginalPwView;
  private View watchOriginalPwView;
  private View clearNewPwView;
  private View watchNewPwView;
  private View clearRePwView;
  private View watchRePwView;
  private View modifyPwBtnView;

  public ModifyPwAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mEditOriginalPw = Utils.findRequiredViewAsType(source, R.id.id_original_pw_txt, "field 'mEditOriginalPw'", EditText.class);
    View view;
    // findRequiredView throws when the id is missing from the source view; the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.id_clear_pw, "field 'mImgClearOriginalPw' and method 'onClick'");
    target.mImgClearOriginalPw = Utils.castView(view, R.id.id_clear_pw, "field 'mImgClearOriginalPw'", ImageView.class);
    clearOriginalPwView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_watch_pass, "field 'mImgWatchOriginalPw' and method 'onClick'");
    target.mImgWatchOriginalPw = Utils.castView(view, R.id.id_watch_pass, "field 'mImgWatchOriginalPw'", ImageView.class);
    watchOriginalPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEditNewPw = Utils.findRequiredViewAsType(source, R.id.id_new_pw_txt, "field 'mEditNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_new_pw, "field 'mImgClearNewPw' and method 'onClick'");
    target.mImgClearNewPw = Utils.castView(view, R.id.id_clear_new_pw, "field 'mImgClearNewPw'", ImageView.class);
    clearNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_watch_new_pass, "field 'mImgWatchPw' and method 'onClick'");
    target.mImgWatchPw = Utils.castView(view, R.id.id_watch_new_pass, "field 'mImgWatchPw'", ImageView.class);
    watchNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEditRePw = Utils.findRequiredViewAsType(source, R.id.id_re_pw_edit, "field 'mEditRePw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_re_pw, "field 'mImgClearRePw' and method 'onClick'");
    target.mImgClearRePw = Utils.castView(view, R.id.id_clear_re_pw, "field 'mImgClearRePw'", ImageView.class);
    clearRePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_watch_re_pass, "field 'mImgWatchRePw' and method 'onClick'");
    target.mImgWatchRePw = Utils.castView(view, R.id.id_watch_re_pass, "field 'mImgWatchRePw'", ImageView.class);
    watchRePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button binds only the click method, so no target field is set for it here.
    view = Utils.findRequiredView(source, R.id.id_modify_pw_btn, "method 'onClick'");
    modifyPwBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the clearing below does not
    // depend on what the base class does with its own reference.
    T target = this.target;

    super.unbind();

    target.mEditOriginalPw = null;
    target.mImgClearOriginalPw = null;
    target.mImgWatchOriginalPw = null;
    target.mEditNewPw = null;
    target.mImgClearNewPw = null;
    target.mImgWatchPw = null;
    target.mEditRePw = null;
    target.mImgClearRePw = null;
    target.mImgWatchRePw = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the target once unbound.
    this.clearOriginalPwView.setOnClickListener(null);
    this.clearOriginalPwView = null;
    this.watchOriginalPwView.setOnClickListener(null);
    this.watchOriginalPwView = null;
    this.clearNewPwView.setOnClickListener(null);
    this.clearNewPwView = null;
    this.watchNewPwView.setOnClickListener(null);
    this.watchNewPwView = null;
    this.clearRePwView.setOnClickListener(null);
    this.clearRePwView = null;
    this.watchRePwView.setOnClickListener(null);
    this.watchRePwView = null;
    this.modifyPwBtnView.setOnClickListener(null);
    this.modifyPwBtnView = null;
  }
}
