// Stand-in for the Baidu map SDK: describes an Overlay to add to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
