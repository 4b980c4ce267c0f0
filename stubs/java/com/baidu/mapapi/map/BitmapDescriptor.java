// Stand-in for the Baidu map SDK: an image for a marker or info window; only an info window's View
// is shown, markers are drawn as dots.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        view = null;
    }
}
