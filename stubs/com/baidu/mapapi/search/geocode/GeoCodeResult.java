// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search): only the members this app calls.
package com.baidu.mapapi.search.geocode;

/** The answer of a forward geocoding, which this app never asks for. */
public class GeoCodeResult {
}
