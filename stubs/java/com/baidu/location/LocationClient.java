// Stand-in for the Baidu location SDK: a device that reports the position set in the System
// properties "velvador.location.lat" / "velvador.location.lng" (and optionally
// "velvador.location.radius", metres). start() and requestLocation() each deliver one fix to the
// registered listeners on the main thread; with no (or an unreadable) position set they deliver
// null, i.e. no location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PROP_LAT = "velvador.location.lat";
    public static final String PROP_LNG = "velvador.location.lng";
    public static final String PROP_RADIUS = "velvador.location.radius";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The option is ignored, so a scan span brings no periodic fixes here, unlike the Baidu SDK;
     * only start() and requestLocation() deliver.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Ignored until start() was called. */
    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    static BDLocation currentLocation() {
        try {
            String lat = System.getProperty(PROP_LAT);
            String lng = System.getProperty(PROP_LNG);
            if (lat == null || lng == null) {
                return null;
            }
            return new BDLocation(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()),
                    Float.parseFloat(System.getProperty(PROP_RADIUS, "30").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
