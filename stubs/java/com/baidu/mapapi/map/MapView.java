// Stand-in for the Baidu map SDK: the map widget, a plain FrameLayout that draws no map, only the
// BaiduMap's dots. It holds the BaiduMap, shows the current InfoWindow's View as its child, passes
// touches to the map's OnMapTouchListener, and a tap on a marker's dot clicks the marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private BaiduMap map;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map != null) {
            map.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Marker marker = map == null ? null : map.markerAt(event.getX(), event.getY(), getWidth(), getHeight());
        if (marker != null && event.getAction() == MotionEvent.ACTION_UP) {
            map.performMarkerClick(marker);
        }
        return marker != null || super.onTouchEvent(event);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map != null) {
            map.dispatchTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Both do nothing here; in the Baidu SDK they resume and pause the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.hideInfoWindow();
        }
    }
}
