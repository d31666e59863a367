// Stands in for the Baidu map SDK's MapView: a view that draws its BaiduMap's markers at their
// Web Mercator positions around the map's centre, and shows the info window above its point.
// There are no map tiles (nothing is fetched).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    /** Screen position of a point, in pixels from this view's top left. */
    public PointF toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double worldSize = 256 * Math.pow(2, status.zoom);
        float x = (float) (getWidth() / 2.0 + (mercatorX(point) - mercatorX(status.target)) * worldSize);
        float y = (float) (getHeight() / 2.0 + (mercatorY(point) - mercatorY(status.target)) * worldSize);
        return new PointF(x, y);
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            View child = window.getView();
            PointF p = toScreen(window.getPosition());
            int l = Math.round(p.x) - child.getMeasuredWidth() / 2;
            int b = Math.round(p.y) + window.getYOffset();
            child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!resumed) {
            return;
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                if (bitmap != null) {
                    // The picture's bottom centre sits on the point.
                    PointF p = toScreen(marker.getPosition());
                    canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
                }
            }
        }
    }
}
