/*
 * Computes the distance in metres between two points given in degrees, treating the earth as a
 * sphere of equatorial radius; the LatLng overload unpacks its points into the four-argument
 * version.
 */
package com.example.jxky.myapplication.Util;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * 转化为弧度(rad)
     * */
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }


    /**
     * 得到两经纬度之间的距离
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位m
     * */
    public static double getDistance(double lon1,double lat1,double lon2, double lat2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radlon1 = rad(lon1);
        double radlon2 = rad(lon2);
        // Latitude becomes the angle from the north pole: both branches equal π/2 minus the
        // latitude, so 30° N gives 60° and 30° S gives 120°.
        if (radLat1 < 0)
            radLat1 = Math.PI / 2 + Math.abs(radLat1);// south
        else if (radLat1 >= 0)
            radLat1 = Math.PI / 2 - Math.abs(radLat1);// north
        // Negative longitudes are moved into 0 to 2π, which leaves the sine and cosine below
        // unchanged.
        if (radlon1 < 0)
            radlon1 = Math.PI * 2 - Math.abs(radlon1);// west
        if (radLat2 < 0)
            radLat2 = Math.PI / 2 + Math.abs(radLat2);// south
        else if (radLat2 >= 0)
            radLat2 = Math.PI / 2 - Math.abs(radLat2);// north
        if (radlon2 < 0)
            radlon2 = Math.PI * 2 - Math.abs(radlon2);// west
        // Spherical to Cartesian coordinates, with the polar angle measured from the z axis.
        double x1 = EARTH_RADIUS * Math.cos(radlon1) * Math.sin(radLat1);
        double y1 = EARTH_RADIUS * Math.sin(radlon1) * Math.sin(radLat1);
        double z1 = EARTH_RADIUS * Math.cos(radLat1);
        double x2 = EARTH_RADIUS * Math.cos(radlon2) * Math.sin(radLat2);
        double y2 = EARTH_RADIUS * Math.sin(radlon2) * Math.sin(radLat2);
        double z2 = EARTH_RADIUS * Math.cos(radLat2);

        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
                + (z1 - z2) * (z1 - z2));
        //余弦定理求夹角
        double theta = Math.acos((EARTH_RADIUS * EARTH_RADIUS + EARTH_RADIUS * EARTH_RADIUS - d * d) / (2 * EARTH_RADIUS * EARTH_RADIUS));
        return theta * EARTH_RADIUS;
    }


    /**
     * 得到两经纬度之间的距离
     * @param l1 第一点的经纬度
     * @param l2 第二点的经纬度
     * @return 返回的距离，单位m
     * */
    public static double getDistance(LatLng l1, LatLng l2)
    {
        return getDistance(l1.longitude,l1.latitude,l2.longitude,l2.latitude);
    }

}
