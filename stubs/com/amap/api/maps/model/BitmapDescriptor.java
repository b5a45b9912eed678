// Stand-in for the AMap SDK's BitmapDescriptor: a marker or location icon (nothing is drawn by the stand-in map).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
