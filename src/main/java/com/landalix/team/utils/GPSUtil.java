package com.landalix.team.utils;

/**
 * Coordinate conversion between the map systems the app hands positions to.
 */
public class GPSUtil {

    /**
     * 火星坐标系 (GCJ-02) 转百度坐标系 (BD-09)；返回 {纬度, 经度}
     */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
