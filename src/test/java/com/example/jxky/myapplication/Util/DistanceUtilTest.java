package com.example.jxky.myapplication.Util;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DistanceUtilTest {
    /**
     * Expected values are in metres, within one metre. The four-number form takes longitude before
     * latitude, which LatLng reverses.
     */
    @Test
    public void distance_between_two_known_points_on_the_sphere() {
        // Great-circle distances on a sphere of the equatorial radius: Kunming to Beijing.
        assertEquals(2_090_042, DistanceUtil.getDistance(new LatLng(25.0389, 102.7183), new LatLng(39.9042, 116.4074)), 1);
        // West and south coordinates are folded into the same angles: New York to Sydney.
        assertEquals(16_006_667, DistanceUtil.getDistance(-74.0060, 40.7128, 151.2093, -33.8688), 1);
    }
}
