/*
 * Wires the register screen's views into a RegisterAty instance and detaches them again. The
 * constructor finds each required view in the source hierarchy and stores it in the matching
 * target field. For ten clickable views it also installs a debouncing listener that forwards
 * clicks to the target's single onClick(View). Those ten views are kept in this binding's own
 * fields, so unbind can strip their listeners and null both the target fields and its own
 * references. super(target, source) runs before any of these lookups, and super.unbind() runs
 * before any of these fields are cleared.
 */
package com.landalix.team.view.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

/**
 * Generic over T so a subclass of RegisterAty can reuse this binding; every target field assigned
 * here must be non-private for these direct assignments from another class to compile.
 */
public class RegisterAty_ViewBinding<T extends RegisterAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Each of these view fields keeps one clickable view so unbind can remove the listener set on
   * it; they are set in the constructor and cleared in unbind.
   */
  private View view2131296546;

  private View view2131296543;

  private View view2131296621;

  private View view2131296542;

  private View view2131296548;

  private View view2131296544;

  private View view2131296896;

  private View view2131296893;

  private View view2131296571;

  private View view2131296891;

  /**
   * Binding is eager: findRequiredViewAsType and findRequiredView throw when the id is absent from
   * source, so a layout missing any of these views fails here rather than later through a null
   * field. The quoted description strings only name the field or method in that error.
   */
  public RegisterAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.id_text_phone_input, "field 'mLayoutPhone'", TextInputLayout.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.id_register_phone, "field 'mEditPhone'", TextInputEditText.class);
    // One local is reused for each view that needs both a field and a click listener, because the
    // same found instance must be cast into the field, stored for unbind and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id_clear_phone_img, "field 'mImgClearPhone' and method 'onClick'");
    // castView checks the type separately from the lookup, so the error can name the field when
    // the found view is not an ImageView.
    target.mImgClearPhone = Utils.castView(view, R.id.id_clear_phone_img, "field 'mImgClearPhone'", ImageView.class);
    view2131296546 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been processed, so a quick double tap reaches onClick once; all ten listeners call the same
    // onClick with the clicked view as p0.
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
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_get_register_code, "field 'mTxtGetCode' and method 'onClick'");
    target.mTxtGetCode = Utils.castView(view, R.id.id_get_register_code, "field 'mTxtGetCode'", TextView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.id_text_account_layout, "field 'mLayoutAccount'", TextInputLayout.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.id_register_account, "field 'mEditAccount'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_account_img, "field 'mImgClearAccount' and method 'onClick'");
    target.mImgClearAccount = Utils.castView(view, R.id.id_clear_account_img, "field 'mImgClearAccount'", ImageView.class);
    view2131296542 = view;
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
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutIdCard = Utils.findRequiredViewAsType(source, R.id.id_text_idcard_layout, "field 'mLayoutIdCard'", TextInputLayout.class);
    target.mEditIdCard = Utils.findRequiredViewAsType(source, R.id.id_register_idcard, "field 'mEditIdCard'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_clear_idcard_img, "field 'mImgClearIdCard' and method 'onClick'");
    target.mImgClearIdCard = Utils.castView(view, R.id.id_clear_idcard_img, "field 'mImgClearIdCard'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_pic, "field 'mRelaPic' and method 'onClick'");
    target.mRelaPic = Utils.castView(view, R.id.id_register_pic, "field 'mRelaPic'", ImageView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelaShow = Utils.findRequiredViewAsType(source, R.id.id_show_head_rela, "field 'mRelaShow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_register_head_img, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.id_register_head_img, "field 'mImgHead'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_del_head, "field 'mHeadDel' and method 'onClick'");
    target.mHeadDel = Utils.castView(view, R.id.id_del_head, "field 'mHeadDel'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button has no field on the target; it is looked up only to attach the click
    // listener, which is why unbind clears no target field for it.
    view = Utils.findRequiredView(source, R.id.id_register_btn, "method 'onClick'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two halves: target fields are nulled so the activity no longer holds
   * the views, and each listener is removed so the views no longer hold the target through the
   * anonymous listener.
   */
  @Override
  public void unbind() {
    // Captured before super.unbind() so the clearing below still has the target even if the base
    // drops its own reference.
    T target = this.target;
    super.unbind();

    target.mLayoutPhone = null;
    target.mEditPhone = null;
    target.mImgClearPhone = null;
    target.mLayoutCode = null;
    target.mEditCode = null;
    target.mImgClearCode = null;
    target.mTxtGetCode = null;
    target.mLayoutAccount = null;
    target.mEditAccount = null;
    target.mImgClearAccount = null;
    target.mLayoutPw = null;
    target.mEditPassw = null;
    target.mImgClearPw = null;
    target.mLayoutIdCard = null;
    target.mEditIdCard = null;
    target.mImgClearIdCard = null;
    target.mRelaPic = null;
    target.mRelaShow = null;
    target.mImgHead = null;
    target.mHeadDel = null;

    // setOnClickListener(null) breaks the link from each view to its anonymous listener, which
    // captures target; the stored field is then nulled as well.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
