// Stands in for the Baidu map SDK's BitmapDescriptorFactory: decodes marker pictures from the
// app's resources (SDKInitializer.initialize must have run, as the SDK requires).
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId));
    }
}
