// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls.
package com.baidu.mapapi.map;

/** Something drawn on the map. */
public class Overlay {

    Overlay() {
    }
}
