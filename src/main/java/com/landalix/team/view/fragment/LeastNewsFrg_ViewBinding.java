/*
 * Binds the pull-to-refresh layout and nine RecyclerViews from the inflated view onto a
 * LeastNewsFrg, after the base binding has run, and sets all ten fields back to null on unbind.
 * Each lookup goes through ButterKnife's required-view helper, so a missing id or wrong view type
 * fails at bind time instead of later.
 */
package com.landalix.team.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeastNewsFrg_ViewBinding<T extends LeastNewsFrg> extends BaseCommFrg_ViewBinding<T> {
  public LeastNewsFrg_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted description names the field in the exception raised when the id is absent from
    // the layout.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.id_least_smart, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycle1 = Utils.findRequiredViewAsType(source, R.id.id_zhaoren_recyclev, "field 'mRecycle1'", RecyclerView.class);
    target.mRecycle2 = Utils.findRequiredViewAsType(source, R.id.id_sign_recyclev, "field 'mRecycle2'", RecyclerView.class);
    target.mRecycle3 = Utils.findRequiredViewAsType(source, R.id.id_zannei_recyclev, "field 'mRecycle3'", RecyclerView.class);
    target.mRecycle8 = Utils.findRequiredViewAsType(source, R.id.id_letter1_recyclev, "field 'mRecycle8'", RecyclerView.class);
    target.mRecycle9 = Utils.findRequiredViewAsType(source, R.id.id_letter2_recyclev, "field 'mRecycle9'", RecyclerView.class);
    target.mRecycle4 = Utils.findRequiredViewAsType(source, R.id.id_pic_recyclev, "field 'mRecycle4'", RecyclerView.class);
    target.mRecycle5 = Utils.findRequiredViewAsType(source, R.id.id_video_recyclev, "field 'mRecycle5'", RecyclerView.class);
    target.mRecycle6 = Utils.findRequiredViewAsType(source, R.id.id_new_ganme_recyclev, "field 'mRecycle6'", RecyclerView.class);
    target.mRecycle7 = Utils.findRequiredViewAsType(source, R.id.id_old_game_recyclev, "field 'mRecycle7'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeastNewsFrg target = this.target;

    super.unbind();

    // Once unbind has run, any code in the fragment that still uses these fields gets a
    // NullPointerException.
    target.mSmartRefresh = null;
    target.mRecycle1 = null;
    target.mRecycle2 = null;
    target.mRecycle3 = null;
    target.mRecycle8 = null;
    target.mRecycle9 = null;
    target.mRecycle4 = null;
    target.mRecycle5 = null;
    target.mRecycle6 = null;
    target.mRecycle7 = null;
  }
}
