/*
 * Computes the great-circle distance in metres between two map points using the haversine formula
 * on a sphere of the equatorial radius.
 */
package com.mivilia.home.utils;

import com.amap.api.location.DPoint;

/**
 * 地图坐标计算
 */
public class AMapUtils {

    private static final double EARTH_RADIUS = 6378137.0; // 米

    /** 两点 (纬度, 经度) 之间的球面直线距离, 单位米 */
    public static double calculateLineDistance(DPoint start, DPoint end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Capping at 1 keeps asin's argument in range when rounding pushes sqrt(a) just past 1 for
        // nearly opposite points; identical points give 0.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
