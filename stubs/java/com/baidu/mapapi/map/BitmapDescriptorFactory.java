// Stand-in for the Baidu map SDK: makes BitmapDescriptors that hold their source.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    /**
     * The resource is never loaded; unlike the Baidu SDK, the descriptor holds no image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
