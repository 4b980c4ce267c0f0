// Stand-in for the Baidu map SDK: an image for a marker or info window, held as a resource id or
// a View; nothing is rendered from it.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        view = null;
    }
}
