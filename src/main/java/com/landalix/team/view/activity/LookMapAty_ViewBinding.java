/*
 * Finds the MapView with id id_order_map in the inflated layout and stores it in
 * LookMapAty.mapView, which initMap and the lifecycle methods use; unbind clears it after the base
 * unbind.
 */
package com.landalix.team.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class LookMapAty_ViewBinding<T extends LookMapAty> extends BaseCommAty_ViewBinding<T> {

    public LookMapAty_ViewBinding(T target, View source) {
        super(target, source);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.id_order_map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mapView = null;
    }

}
