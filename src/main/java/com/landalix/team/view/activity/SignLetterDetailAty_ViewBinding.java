/*
 * Binds the views of the sign-letter detail screen onto its activity. The constructor looks each
 * view up in source by id, casts it and stores it in the matching target field. It then wires four
 * clickable views so that their clicks reach target.onClick. Those four views are also kept in
 * this object's own fields, so unbind can detach their listeners; unbind also nulls every target
 * field it set. The base binding runs first in both directions, so its views are bound before
 * these and released before these.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class SignLetterDetailAty_ViewBinding<T extends SignLetterDetailAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener; the same view is also held by target.mTxtTeam.
   */
  private View teamView;

  private View cancelSignView;

  private View noJoinView;

  private View joinView;

  /**
   * Each required lookup throws if the id is absent from source or if the view is not of the given
   * class. The quoted text names the field or method in that error.
   */
  public SignLetterDetailAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused as scratch for the four clickable views, each of which needs a listener and, for the
    // first two, a cast field too.
    View view;
    target.mTxtTeamTitle = Utils.findRequiredViewAsType(source, R.id.id_letter_teamtitle_txt, "field 'mTxtTeamTitle'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_letter_time_txt, "field 'mTxtTime'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.id_letter_address_txt, "field 'mTxtAddress'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_letter_content_txt, "field 'mTxtContent'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_letter_title_txt, "field 'mTxtTitle'", TextView.class);
    target.mTxtDetailNum = Utils.findRequiredViewAsType(source, R.id.id_letter_detail_num_txt, "field 'mTxtDetailNum'", TextView.class);
    target.mTxtHadSign = Utils.findRequiredViewAsType(source, R.id.id_letter_had_sign, "field 'mTxtHadSign'", TextView.class);
    target.mTxtNoJoin = Utils.findRequiredViewAsType(source, R.id.id_letter_no_join, "field 'mTxtNoJoin'", TextView.class);
    target.mTxtNoSign = Utils.findRequiredViewAsType(source, R.id.id_letter_no_sign, "field 'mTxtNoSign'", TextView.class);
    target.mTxtSceneNoJoin = Utils.findRequiredViewAsType(source, R.id.id_scene_nojoin, "field 'mTxtSceneNoJoin'", TextView.class);
    target.mGridvHadSign = Utils.findRequiredViewAsType(source, R.id.id_had_sign_gridv, "field 'mGridvHadSign'", MyGridView.class);
    target.mGridvLeave = Utils.findRequiredViewAsType(source, R.id.id_leave_gridv, "field 'mGridvLeave'", MyGridView.class);
    target.mGridvNoSign = Utils.findRequiredViewAsType(source, R.id.id_no_sign_gridv, "field 'mGridvNoSign'", MyGridView.class);
    target.mGridvSceneNoJoin = Utils.findRequiredViewAsType(source, R.id.id_scene_nojoin_gridv, "field 'mGridvSceneNoJoin'", MyGridView.class);
    target.mTxtMsgTeamTitle = Utils.findRequiredViewAsType(source, R.id.id_msg_teamtitle_txt, "field 'mTxtMsgTeamTitle'", TextView.class);
    target.mTxtMsgTime = Utils.findRequiredViewAsType(source, R.id.id_msg_time_txt, "field 'mTxtMsgTime'", TextView.class);
    target.mTxtMsgTitle = Utils.findRequiredViewAsType(source, R.id.id_msg_title_txt, "field 'mTxtMsgTitle'", TextView.class);
    target.mTxtMsgContent = Utils.findRequiredViewAsType(source, R.id.id_msg_content_txt, "field 'mTxtMsgContent'", TextView.class);
    target.mTxtMsgReceiver = Utils.findRequiredViewAsType(source, R.id.id_msg_receiver, "field 'mTxtMsgReceiver'", TextView.class);
    target.mGridvReceiver = Utils.findRequiredViewAsType(source, R.id.id_receiver_gridv, "field 'mGridvReceiver'", MyGridView.class);
    target.mPlayerLinear = Utils.findRequiredViewAsType(source, R.id.id_player_linear, "field 'mPlayerLinear'", LinearLayout.class);
    target.mSignLinear = Utils.findRequiredViewAsType(source, R.id.id_sign_linear, "field 'mSignLinear'", ScrollView.class);
    target.mMsgLinear = Utils.findRequiredViewAsType(source, R.id.id_msg_linear, "field 'mMsgLinear'", ScrollView.class);
    // The plain find comes first and the cast second, because the same view must also be kept
    // untyped in teamView for unbind.
    view = Utils.findRequiredView(source, R.id.id_team_txt, "field 'mTxtTeam' and method 'onClick'");
    target.mTxtTeam = Utils.castView(view, R.id.id_team_txt, "field 'mTxtTeam'", TextView.class);
    teamView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps reach onClick once. All four listeners forward the clicked view, so
    // target.onClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_letter_cancel_txt, "field 'mTxtCancelSign' and method 'onClick'");
    target.mTxtCancelSign = Utils.castView(view, R.id.id_letter_cancel_txt, "field 'mTxtCancelSign'", TextView.class);
    cancelSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the join view have no field on target; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.id_letter_no_join_txt, "method 'onClick'");
    noJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_letter_join_txt, "method 'onClick'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() so the fields below can still be cleared,
    // whatever the base does with its own reference.
    T target = this.target;

    super.unbind();
    // After this the activity holds no view references from this binding.
    target.mTxtTeamTitle = null;
    target.mTxtTime = null;
    target.mTxtAddress = null;
    target.mTxtContent = null;
    target.mTxtTitle = null;
    target.mTxtDetailNum = null;
    target.mTxtHadSign = null;
    target.mTxtNoJoin = null;
    target.mTxtNoSign = null;
    target.mTxtSceneNoJoin = null;
    target.mGridvHadSign = null;
    target.mGridvLeave = null;
    target.mGridvNoSign = null;
    target.mGridvSceneNoJoin = null;
    target.mTxtMsgTeamTitle = null;
    target.mTxtMsgTime = null;
    target.mTxtMsgTitle = null;
    target.mTxtMsgContent = null;
    target.mTxtMsgReceiver = null;
    target.mGridvReceiver = null;
    target.mPlayerLinear = null;
    target.mSignLinear = null;
    target.mMsgLinear = null;
    target.mTxtTeam = null;
    target.mTxtCancelSign = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    teamView.setOnClickListener(null);
    teamView = null;
    cancelSignView.setOnClickListener(null);
    cancelSignView = null;
    noJoinView.setOnClickListener(null);
    noJoinView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
