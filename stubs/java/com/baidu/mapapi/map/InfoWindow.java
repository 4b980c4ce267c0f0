// Stand-in for the Baidu map SDK: a popup View shown over the map at a point; a click on the View
// reaches the OnInfoWindowClickListener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final BitmapDescriptor descriptor;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset,
            OnInfoWindowClickListener listener) {
        this.descriptor = descriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public View getView() {
        return descriptor == null ? null : descriptor.getView();
    }

    public LatLng getPosition() {
        return position;
    }

    int getYOffset() {
        return yOffset;
    }

    OnInfoWindowClickListener getListener() {
        return listener;
    }
}
