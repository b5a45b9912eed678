/*
 * Connects BallGameDetailAty's annotated fields and click handler to views in its inflated layout,
 * and disconnects them again. The constructor first lets the base binding run, then looks up each
 * view by id and stores it in the activity. It also routes clicks on the address text and the map
 * button to the activity's onClick. unbind calls the base unbind, then clears the same fields and
 * listeners.
 */
package com.landalix.team.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class BallGameDetailAty_ViewBinding<T extends BallGameDetailAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Keeps the two clickable views so that unbind can remove their listeners.
   */
  private View view2131296495;

  private View view2131296655;

  @UiThread
  public BallGameDetailAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type, naming
    // the field or method from the description string.
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.id_ball_img, "field 'mImgBg'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_ball_name_txt, "field 'mTxtName'", TextView.class);
    // The address text is both a bound field and a click source. So it is found once and then
    // cast, rather than looked up with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.id_ball_address_txt, "field 'mTxtAddress' and method 'onClick'");
    target.mTxtAddress = Utils.castView(view, R.id.id_ball_address_txt, "field 'mTxtAddress'", TextView.class);
    view2131296495 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another debounced click,
    // so a quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtPeople = Utils.findRequiredViewAsType(source, R.id.id_ball_people_txt, "field 'mTxtPeople'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.id_ball_phone_txt, "field 'mTxtPhone'", TextView.class);
    target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.id_ball_remark_txt, "field 'mTxtRemark'", TextView.class);
    target.mTxtAddressLabel = Utils.findRequiredViewAsType(source, R.id.id_ball_address_label_txt, "field 'mTxtAddressLabel'", TextView.class);
    target.mTxtPeopleLabel = Utils.findRequiredViewAsType(source, R.id.id_ball_people_label_txt, "field 'mTxtPeopleLabel'", TextView.class);
    target.mTxtPhoneLabel = Utils.findRequiredViewAsType(source, R.id.id_ball_phone_label_txt, "field 'mTxtPhoneLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_jump_map, "method 'onClick'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so this method still holds it when clearing the
    // fields below.
    T target = this.target;
    super.unbind();

    target.mImgBg = null;
    target.mTxtName = null;
    target.mTxtAddress = null;
    target.mTxtPeople = null;
    target.mTxtPhone = null;
    target.mTxtRemark = null;
    target.mTxtAddressLabel = null;
    target.mTxtPeopleLabel = null;
    target.mTxtPhoneLabel = null;

    // Removing the listeners means these views no longer reach the activity through target.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
