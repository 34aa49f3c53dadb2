// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay creates it. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
