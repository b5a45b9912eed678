/*
 * Looks up PublishFightAty's views in the inflated layout, assigns them to its fields and routes
 * clicks on the team row, location row, time row and publish button to the screen's onClick. The
 * team row is both a field and a click target; the other three click views are kept only in this
 * object's own view fields so unbind can detach their listeners. Each lookup is required, so a
 * layout missing any of these ids fails while binding.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class PublishFightAty_ViewBinding<T extends PublishFightAty> extends BaseCommAty_ViewBinding<T> {
  private View view2131296533;
  private View view2131296532;
  private View view2131296534;
  private View view2131296847;

  public PublishFightAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.id_fight_choose_address, "field 'mTxtAddress'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_fight_choose_time, "field 'mTxtTime'", TextView.class);
    // The description string names both the field and the method, and it is used in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.id_choose_game_team, "field 'mRelaTeam' and method 'onClick'");
    target.mRelaTeam = Utils.castView(view, R.id.id_choose_game_team, "field 'mRelaTeam'", RelativeLayout.class);
    view2131296533 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does
    // not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTeam = Utils.findRequiredView(source, R.id.id_team_line, "field 'mViewTeam'");
    target.mTxtTeam = Utils.findRequiredViewAsType(source, R.id.id_fight_choose_team, "field 'mTxtTeam'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.id_fight_img, "field 'mImg'", ImageView.class);
    target.mEditOther = Utils.findRequiredViewAsType(source, R.id.id_other_place_edit, "field 'mEditOther'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.id_publish_edit, "field 'mEditContent'", EditText.class);
    target.mCheckGC = Utils.findRequiredViewAsType(source, R.id.id_publish_gc_check, "field 'mCheckGC'", CheckBox.class);
    target.mCheckTeam = Utils.findRequiredViewAsType(source, R.id.id_publish_team_check, "field 'mCheckTeam'", CheckBox.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.id_publish_linear, "field 'mLinear'", LinearLayout.class);
    // The location row gets only a click listener; the screen does not keep a reference to it.
    view = Utils.findRequiredView(source, R.id.id_choose_game_address, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_choose_game_time, "method 'onClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every screen field and click listener set in the constructor, so the views stop
   * pointing back at the screen. A second call would fail on the already-null view fields.
   */
  @Override
  public void unbind() {
    PublishFightAty target = (PublishFightAty) this.target;
    super.unbind();

    target.mTxtAddress = null;
    target.mTxtTime = null;
    target.mRelaTeam = null;
    target.mViewTeam = null;
    target.mTxtTeam = null;
    target.mImg = null;
    target.mEditOther = null;
    target.mEditContent = null;
    target.mCheckGC = null;
    target.mCheckTeam = null;
    target.mLinear = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
