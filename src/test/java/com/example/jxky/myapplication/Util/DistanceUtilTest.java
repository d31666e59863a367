package com.example.jxky.myapplication.Util;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DistanceUtilTest {
    @Test
    public void distance_between_two_known_points_on_the_sphere() {
        // Kunming to Beijing along the great circle of a sphere of the equatorial radius.
        LatLng kunming = new LatLng(25.0389, 102.7183);
        LatLng beijing = new LatLng(39.9042, 116.4074);
        double expected = haversine(kunming, beijing);

        assertEquals(expected, DistanceUtil.getDistance(kunming, beijing), 1);
        assertEquals(2_090_000, DistanceUtil.getDistance(kunming, beijing), 10_000);
        // West and south coordinates are folded into the same angles.
        assertEquals(haversine(new LatLng(-33.8688, 151.2093), new LatLng(40.7128, -74.0060)),
                DistanceUtil.getDistance(-74.0060, 40.7128, 151.2093, -33.8688), 1);
    }

    private static double haversine(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }
}
