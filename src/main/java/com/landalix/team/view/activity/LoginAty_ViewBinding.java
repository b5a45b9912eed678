/*
 * Binds LoginAty's layout views to its fields and sends clicks on the two delete icons, the login
 * button, forgot-password and register to LoginAty.onClick through DebouncingOnClickListener. The
 * constructor does all lookups with Butter Knife's findRequired helpers, which throw when an id is
 * missing from the layout. unbind undoes the work by nulling the activity's view fields and
 * removing every listener. The clickable views are kept in fields only so unbind can detach them.
 */
package com.landalix.team.view.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class LoginAty_ViewBinding<T extends LoginAty> extends BaseCommAty_ViewBinding<T> {
  private View viewDelPhone;

  private View viewDelPw;

  private View viewLoginBtn;

  private View viewForgetPw;

  private View viewRegistUser;

  /**
   * Only the two delete icons are both fields and click targets. The login, forgot-password and
   * register views are looked up just to attach listeners. Each listener passes the clicked view
   * on, so onClick can switch on its id.
   */
  public LoginAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.til_account = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'til_account'", TextInputLayout.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.id_login_phone, "field 'mEditAccount'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_del_phone_img, "field 'mImgDelPhone' and method 'onClick'");
    target.mImgDelPhone = Utils.castView(view, R.id.id_del_phone_img, "field 'mImgDelPhone'", ImageView.class);
    viewDelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.til_password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'til_password'", TextInputLayout.class);
    target.mEditPw = Utils.findRequiredViewAsType(source, R.id.id_login_pw, "field 'mEditPw'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_del_pw_img, "field 'mImgDelPw' and method 'onClick'");
    target.mImgDelPw = Utils.castView(view, R.id.id_del_pw_img, "field 'mImgDelPw'", ImageView.class);
    viewDelPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_forget_pw, "method 'onClick'");
    viewForgetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_regist_user, "method 'onClick'");
    viewRegistUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAty target = (LoginAty) this.target;
    super.unbind();

    // Clearing the fields releases the views. unbind can run only once, because a second call
    // would dereference the view fields already set to null.
    target.til_account = null;
    target.mEditAccount = null;
    target.mImgDelPhone = null;
    target.til_password = null;
    target.mEditPw = null;
    target.mImgDelPw = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their click listeners.
    viewDelPhone.setOnClickListener(null);
    viewDelPhone = null;
    viewDelPw.setOnClickListener(null);
    viewDelPw = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    viewRegistUser.setOnClickListener(null);
    viewRegistUser = null;
  }
}
