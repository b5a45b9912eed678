/*
 * Binds TeamIntroduceFrg's seven views on top of whatever the base binding sets up, and clears
 * them again in unbind after the base class has cleared its own.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg_ViewBinding;

public class TeamIntroduceFrg_ViewBinding<T extends TeamIntroduceFrg> extends BaseCommFrg_ViewBinding<T> {
  public TeamIntroduceFrg_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws IllegalStateException when the id is missing or the view has the wrong
    // type.
    target.mImgHeying = Utils.findRequiredViewAsType(source, R.id.id_team_heying_img, "field 'mImgHeying'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_team_player_name, "field 'mTxtName'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.id_team_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtQQ = Utils.findRequiredViewAsType(source, R.id.id_team_qq, "field 'mTxtQQ'", TextView.class);
    target.mTxtWx = Utils.findRequiredViewAsType(source, R.id.id_team_wx, "field 'mTxtWx'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_team_time, "field 'mTxtTime'", TextView.class);
    target.mTxtIntroduce = Utils.findRequiredViewAsType(source, R.id.id_team_introduce, "field 'mTxtIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields below can still be
    // cleared afterward.
    TeamIntroduceFrg target = (TeamIntroduceFrg) this.target;

    super.unbind();

    // Clears only the seven fields that this class set.
    target.mImgHeying = null;
    target.mTxtName = null;
    target.mTxtPhone = null;
    target.mTxtQQ = null;
    target.mTxtWx = null;
    target.mTxtTime = null;
    target.mTxtIntroduce = null;
  }
}
