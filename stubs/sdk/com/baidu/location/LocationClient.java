// Stands in for the Baidu location SDK's LocationClient. There is no positioning service: each
// start() reports the device position set through setDevicePosition (a GPS fix) to the registered
// listeners on the main looper, or a TypeCriteriaException report when none is set. No network.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double[] devicePosition;

    /** Where the device is (bd09ll degrees); tests and the start set it. */
    public static void setDevicePosition(double latitude, double longitude) {
        devicePosition = new double[]{latitude, longitude};
    }

    /** The device cannot find its position any more. */
    public static void clearDevicePosition() {
        devicePosition = null;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        // One report per start(), whatever scan span was set; the SDK keeps reporting every span
        // while started.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                double[] p = devicePosition;
                BDLocation location = p == null
                        ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0)
                        : new BDLocation(BDLocation.TypeGpsLocation, p[0], p[1]);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
