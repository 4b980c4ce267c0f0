// Stand-in for the Baidu map SDK: the map widget, a plain FrameLayout that draws no map. It holds
// the BaiduMap, shows the current InfoWindow's View as its child and passes touches to the map's
// OnMapTouchListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private BaiduMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
