// Stands in for the Baidu map SDK's BaiduMap: the state of one MapView (centre, zoom, the overlays
// put on it and the info window shown). Nothing is drawn or fetched.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    // A new map is centred on Beijing, as the SDK's is.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** What is put on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** Moves at once: there is no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Centred in the view whatever the window's position and yOffset are; the SDK places it at
     * that point.
     */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.getView());
        }
        infoWindow = window;
        view.addView(window.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    void clear() {
        overlays.clear();
        if (infoWindow != null) {
            view.removeView(infoWindow.getView());
            infoWindow = null;
        }
    }
}
