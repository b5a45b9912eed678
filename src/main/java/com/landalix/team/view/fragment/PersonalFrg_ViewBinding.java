/*
 * Extends the base fragment binding so that the base fields are bound first, then looks up
 * PersonalFrg's profile views and its history list by id. unbind reverses this, letting the base
 * clear its part before this class sets its own fields to null. Any id missing from the layout
 * makes the constructor throw.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyListView;

public class PersonalFrg_ViewBinding<T extends PersonalFrg> extends BaseCommFrg_ViewBinding<T> {
  public PersonalFrg_ViewBinding(T target, View source) {
    // The base constructor runs first and binds the inherited fields, so those are ready before
    // the fields below.
    super(target, source);

    // Each lookup throws when the id is absent or the view has another type. The quoted field name
    // goes into that error message.
    target.mScrollV = Utils.findRequiredViewAsType(source, R.id.id_top_srcoll, "field 'mScrollV'", ScrollView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_person_nickname_txt, "field 'mTxtName'", TextView.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.id_person_sex_txt, "field 'mTxtSex'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.id_person_address_txt, "field 'mTxtAddress'", TextView.class);
    target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.id_person_height_txt, "field 'mTxtHeight'", TextView.class);
    target.mTxtWeight = Utils.findRequiredViewAsType(source, R.id.id_person_weight_txt, "field 'mTxtWeight'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.id_person_num_txt, "field 'mTxtNum'", TextView.class);
    target.mTxtPosition = Utils.findRequiredViewAsType(source, R.id.id_person_position_txt, "field 'mTxtPosition'", TextView.class);
    target.mTxtOut = Utils.findRequiredViewAsType(source, R.id.id_person_out_txt, "field 'mTxtOut'", TextView.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.id_person_value_txt, "field 'mTxtValue'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.id_person_phone_txt, "field 'mTxtPhone'", TextView.class);
    target.mTxtQQ = Utils.findRequiredViewAsType(source, R.id.id_person_qq_txt, "field 'mTxtQQ'", TextView.class);
    target.mTxtWx = Utils.findRequiredViewAsType(source, R.id.id_person_wx_txt, "field 'mTxtWx'", TextView.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.id_person_email_txt, "field 'mTxtEmail'", TextView.class);
    target.mTxtMain = Utils.findRequiredViewAsType(source, R.id.id_person_main_txt, "field 'mTxtMain'", TextView.class);
    target.mTxtIntroduce = Utils.findRequiredViewAsType(source, R.id.id_person_introduce_txt, "field 'mTxtIntroduce'", TextView.class);
    target.mViewPhone = Utils.findRequiredViewAsType(source, R.id.id_modify_phone_rela, "field 'mViewPhone'", RelativeLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_person_listv, "field 'mListV'", MyListView.class);
  }

  @Override
  public void unbind() {
    // Captures target before calling the base unbind, so the local reference can still clear the
    // fields below whatever the base does with its own stored reference. A repeated unbind fails
    // according to the base class's own check.
    T target = this.target;
    super.unbind();

    target.mScrollV = null;
    target.mTxtName = null;
    target.mTxtSex = null;
    target.mTxtAddress = null;
    target.mTxtHeight = null;
    target.mTxtWeight = null;
    target.mTxtNum = null;
    target.mTxtPosition = null;
    target.mTxtOut = null;
    target.mTxtValue = null;
    target.mTxtPhone = null;
    target.mTxtQQ = null;
    target.mTxtWx = null;
    target.mTxtEmail = null;
    target.mTxtMain = null;
    target.mTxtIntroduce = null;
    target.mViewPhone = null;
    target.mListV = null;
  }
}
