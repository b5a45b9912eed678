// Stand-in for the AMap SDK's UiSettings: which map controls show.
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled, zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
