// Stand-in for the Baidu map SDK: the map model. It keeps the overlays (addOverlay returns the
// Marker), the own location, centre and zoom, and shows an InfoWindow's View inside the MapView.
// No map is drawn: markers are red dots and the own location a blue one, placed around the centre.
// performMarkerClick(marker) fires the marker click listener, as a tap on the marker would.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private LatLng center;
    private float zoom = 12f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        View view = window.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            final InfoWindow.OnInfoWindowClickListener listener = window.getListener();
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onInfoWindowClick();
                    }
                });
            }
            mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // placed above its point, once its size is known
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (center != null && infoWindow != null && infoWindow.getPosition() != null) {
                        PointF p = toScreen(infoWindow.getPosition().latitude, infoWindow.getPosition().longitude,
                                mapView.getWidth(), mapView.getHeight());
                        v.setX(p.x - v.getWidth() / 2f);
                        v.setY(p.y + infoWindow.getYOffset() - v.getHeight());
                    }
                }
            });
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.getView() != null) {
            mapView.removeView(infoWindow.getView());
        }
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Screen position of a point, at 256 * 2^zoom pixels for 360 degrees around the centre. */
    private PointF toScreen(double latitude, double longitude, int width, int height) {
        double scale = 256 * Math.pow(2, zoom) / 360;
        return new PointF((float) (width / 2 + (longitude - center.longitude) * scale),
                (float) (height / 2 - (latitude - center.latitude) * scale));
    }

    void draw(Canvas canvas, int width, int height) {
        if (center == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (myLocationEnabled && myLocationData != null) {
            paint.setColor(Color.BLUE);
            PointF p = toScreen(myLocationData.latitude, myLocationData.longitude, width, height);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
        paint.setColor(Color.RED);
        for (Marker marker : getMarkers()) {
            PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude, width, height);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /** The marker drawn under a tap, or null. */
    Marker markerAt(float x, float y, int width, int height) {
        for (Marker marker : center == null ? new ArrayList<Marker>() : getMarkers()) {
            PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude, width, height);
            if (Math.hypot(p.x - x, p.y - y) <= 24) {
                return marker;
            }
        }
        return null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        mapView.invalidate();
    }

    /**
     * Applied at once with no animation, unlike the Baidu SDK, which animates the change of centre
     * and zoom.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public LatLng getCenter() {
        return center;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.invalidate();
    }

    /**
     * Ignored: the own position is always drawn as a blue dot, whatever mode or custom marker the
     * configuration names.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.invalidate();
    }
}
