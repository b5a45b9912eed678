/*
 * Binds NaviMapAty's map view and its two text views by id after the base binding has bound its
 * own, and nulls them again in unbind; a missing id or wrong view type makes the lookup throw.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class NaviMapAty_ViewBinding<T extends NaviMapAty> extends BaseCommAty_ViewBinding<T> {
  public NaviMapAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mapView = Utils.findRequiredViewAsType(source, R.id.id_rule_map, "field 'mapView'", MapView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_time_txt, "field 'mTxtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so its fields can still be nulled
    // afterwards.
    NaviMapAty target = (NaviMapAty) this.target;
    super.unbind();

    target.mapView = null;
    target.mTxtName = null;
    target.mTxtTime = null;
  }
}
