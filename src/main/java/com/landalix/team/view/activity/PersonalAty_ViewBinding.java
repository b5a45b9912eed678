/*
 * Connects PersonalAty's view fields to the views in its layout by id, using ButterKnife helpers.
 * It also sends taps to PersonalAty.onClick from five views: the avatar, height, weight,
 * preferred-position row and home-address row. The constructor fills the target's fields and
 * listeners. unbind later nulls the same fields and detaches every listener, so the activity and
 * its views are no longer linked.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class PersonalAty_ViewBinding<T extends PersonalAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Each clickable view is kept in a field so unbind can remove its listener later.
   */
  private View view2131296809;

  private View view2131296811;

  private View view2131296839;

  private View view2131296937;

  private View view2131296636;

  public PersonalAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView raises an error that quotes this description if the id is missing from the
    // layout. castView then checks that the view has the field's declared type.
    target.mImgHead = Utils.castView(view = Utils.findRequiredView(source, R.id.id_player_head_img, "field 'mImgHead' and method 'onClick'"), R.id.id_player_head_img, "field 'mImgHead'", ImageView.class);
    view2131296809 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a double tap does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_player_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.id_player_nickname_txt, "field 'mTxtNickName'", EditText.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.id_player_sex_txt, "field 'mTxtSex'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.id_player_date_txt, "field 'mTxtDate'", TextView.class);
    target.mTxtHeight = Utils.castView(view = Utils.findRequiredView(source, R.id.id_player_height_txt, "field 'mTxtHeight' and method 'onClick'"), R.id.id_player_height_txt, "field 'mTxtHeight'", TextView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtWeight = Utils.castView(view = Utils.findRequiredView(source, R.id.id_player_weight_txt, "field 'mTxtWeight' and method 'onClick'"), R.id.id_player_weight_txt, "field 'mTxtWeight'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtPos = Utils.findRequiredViewAsType(source, R.id.id_player_pos_txt, "field 'mTxtPos'", EditText.class);
    target.mTxtPlace = Utils.findRequiredViewAsType(source, R.id.id_player_place_txt, "field 'mTxtPlace'", TextView.class);
    target.mTxtHomeaddr = Utils.findRequiredViewAsType(source, R.id.id_homeaddr_txt, "field 'mTxtHomeaddr'", TextView.class);
    target.mTxtJoin = Utils.findRequiredViewAsType(source, R.id.id_player_join_txt, "field 'mTxtJoin'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.id_player_status_txt, "field 'mTxtStatus'", TextView.class);
    target.mTxtQQ = Utils.findRequiredViewAsType(source, R.id.id_player_qq_txt, "field 'mTxtQQ'", EditText.class);
    target.mTxtWx = Utils.findRequiredViewAsType(source, R.id.id_player_wx_txt, "field 'mTxtWx'", EditText.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.id_player_phone_txt, "field 'mTxtPhone'", TextView.class);
    target.mTxtMain = Utils.findRequiredViewAsType(source, R.id.id_player_main_txt, "field 'mTxtMain'", EditText.class);
    target.mTxtIntorduce = Utils.findRequiredViewAsType(source, R.id.id_player_introduce_txt, "field 'mTxtIntorduce'", EditText.class);
    // These two rows have no matching field in PersonalAty; they are looked up only so their taps
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.id_shanchang_rela, "method 'onClick'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_homeaddr_rela, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local variable so the field nulling below can still reach it after
    // the base class's unbind has run.
    T target = this.target;
    super.unbind();

    target.mImgHead = null;
    target.mTxtName = null;
    target.mTxtNickName = null;
    target.mTxtSex = null;
    target.mTxtDate = null;
    target.mTxtHeight = null;
    target.mTxtWeight = null;
    target.mTxtPos = null;
    target.mTxtPlace = null;
    target.mTxtHomeaddr = null;
    target.mTxtJoin = null;
    target.mTxtStatus = null;
    target.mTxtQQ = null;
    target.mTxtWx = null;
    target.mTxtPhone = null;
    target.mTxtMain = null;
    target.mTxtIntorduce = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
