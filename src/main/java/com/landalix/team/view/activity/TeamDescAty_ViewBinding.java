/*
 * Binds the views of a TeamDescAty layout to its fields and sends clicks on three views to the
 * activity's onClick. The constructor runs the base binding first, then finds each required view
 * by id. The cover image view and the two picker rows also get debounced listeners and are kept
 * here so unbind can detach them. unbind clears the activity's view fields and those listeners.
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

public class TeamDescAty_ViewBinding<T extends TeamDescAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * These three views have click listeners, and their references here are what unbind uses to
   * remove them. Only imgHeYingView is also an activity field.
   */
  private View imgHeYingView;

  private View playNumView;

  private View chooseTypeView;

  public TeamDescAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mImgTeam = Utils.findRequiredViewAsType(source, R.id.id_team_head_img, "field 'mImgTeam'", ImageView.class);
    target.mTxtTeamName = Utils.findRequiredViewAsType(source, R.id.id_team_name_txt, "field 'mTxtTeamName'", TextView.class);
    // The cover image is both the mImgHeYing field and a click source, and the activity opens
    // photo selection from its id.
    view = Utils.findRequiredView(source, R.id.id_team_heying_img, "field 'mImgHeYing' and method 'onClick'");
    target.mImgHeYing = Utils.castView(view, R.id.id_team_heying_img, "field 'mImgHeYing'", ImageView.class);
    imgHeYingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The place and description views are EditTexts, so updateInfo can read the user's typed
    // changes from them at save time.
    target.mTxtPlace = Utils.findRequiredViewAsType(source, R.id.id_team_place_edi, "field 'mTxtPlace'", EditText.class);
    target.mTxtTeamNum = Utils.findRequiredViewAsType(source, R.id.id_team_play_num_txt, "field 'mTxtTeamNum'", TextView.class);
    target.mTxtTeamPlayType = Utils.findRequiredViewAsType(source, R.id.id_team_play_type_txt, "field 'mTxtTeamPlayType'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_team_player_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_team_time_txt, "field 'mTxtTime'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.id_team_type_txt, "field 'mTxtType'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.id_team_phone_txt, "field 'mTxtPhone'", TextView.class);
    target.mTxtQQ = Utils.findRequiredViewAsType(source, R.id.id_team_qq_txt, "field 'mTxtQQ'", TextView.class);
    target.mTxtWx = Utils.findRequiredViewAsType(source, R.id.id_team_wx_txt, "field 'mTxtWx'", TextView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.id_team_desc_txt, "field 'mTxtDesc'", EditText.class);
    // The frequency and kind rows have no activity field. Their ids alone decide which picker
    // onClick opens.
    view = Utils.findRequiredView(source, R.id.id_choose_play_num_rela, "method 'onClick'");
    playNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_choose_type_rela, "method 'onClick'");
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the base unbind runs, and the clearing below uses
    // that copy.
    TeamDescAty target = (TeamDescAty) this.target;
    super.unbind();

    target.mImgTeam = null;
    target.mTxtTeamName = null;
    target.mImgHeYing = null;
    target.mTxtPlace = null;
    target.mTxtTeamNum = null;
    target.mTxtTeamPlayType = null;
    target.mTxtName = null;
    target.mTxtTime = null;
    target.mTxtType = null;
    target.mTxtPhone = null;
    target.mTxtQQ = null;
    target.mTxtWx = null;
    target.mTxtDesc = null;

    // Detaching the listeners removes each view's captured reference to the activity.
    imgHeYingView.setOnClickListener(null);
    imgHeYingView = null;
    playNumView.setOnClickListener(null);
    playNumView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
  }
}
