// Stand-in for the Baidu location SDK: receives the fixes a LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
    /** Called on the main thread; null when no location is known. */
    void onReceiveLocation(BDLocation location);
}
