/*
 * Converts the route's start, end and through points to map coordinates once in the constructor,
 * then draws them as markers on demand. addToMap adds start, through and end markers and records
 * each in markers, which removeFromMap walks to take them all off. zoomToSpan fits the camera to
 * the same points. Set node visibility before addToMap, since it is read only while markers are
 * added.
 */
package com.landalix.team.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a driving route on the map: start and end markers, and the through points as node markers.
 */
public class DrivingRouteOverlay {
    private AMap aMap;
    private LatLng start;
    private LatLng end;
    private List<LatLng> throughPoints = new ArrayList<>();
    /**
     * Every marker this overlay added, so removeFromMap can take them all off; it is cleared after
     * removal.
     */
    private List<Marker> markers = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.aMap = aMap;
        // start and end must not be null, since toLatLng reads their coordinates directly.
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        // A null list leaves throughPoints empty, so only start and end are drawn and zoomed to.
        if (throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                throughPoints.add(toLatLng(p));
            }
        }
    }

    /** 是否显示途经点 marker */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** 是否用颜色展示交通拥堵情况 */
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    /**
     * Calling this twice without removeFromMap draws a second set; both sets go into markers, so a
     * single removeFromMap clears them all.
     */
    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")));
        if (nodeIconVisible) {
            for (LatLng p : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(p).title("途经点")));
            }
        }
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点")));
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            // Null entries are skipped before remove is called.
            if (m != null) {
                m.remove();
            }
        }
        markers.clear();
    }

    /** 移动镜头到能看见整条路线 */
    public void zoomToSpan() {
        LatLngBounds.Builder b = new LatLngBounds.Builder().include(start).include(end);
        for (LatLng p : throughPoints) {
            b.include(p);
        }
        // The padding of 100 keeps edge markers off the map border; with no through points the
        // bounds span just start and end.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
