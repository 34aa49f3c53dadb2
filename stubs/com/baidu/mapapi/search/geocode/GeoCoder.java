// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Reverse geocoding against a small list of places (pois.json beside this class): the answer lists
 * the places within 3 km of the point, nearest first, and reaches the listener on the main thread.
 */
public class GeoCoder {

    /**
     * Unlike the Baidu SDK, which asks its online service, this stub answers from the bundled
     * place list and keeps only places within this many metres of the point.
     */
    private static final double RADIUS_METRES = 3000;
    private static List<Map<String, String>> places;
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        if (point == null) {
            return false;
        }
        List<PoiInfo> pois = new ArrayList<>();
        for (Map<String, String> place : places()) {
            PoiInfo poi = new PoiInfo();
            poi.name = place.get("name");
            poi.address = place.get("address");
            poi.location = new LatLng(Double.parseDouble(place.get("lat")), Double.parseDouble(place.get("lng")));
            if (distance(point, poi.location) <= RADIUS_METRES) {
                pois.add(poi);
            }
        }
        // The places are sorted nearest first, by great-circle distance on a sphere of radius 6371
        // km.
        pois.sort(Comparator.comparingDouble(p -> distance(point, p.location)));
        OnGetGeoCoderResultListener receiver = listener;
        if (receiver != null) {
            new Handler(Looper.getMainLooper()).post(() -> receiver.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(pois)));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static synchronized List<Map<String, String>> places() {
        if (places == null) {
            places = new Gson().fromJson(new InputStreamReader(GeoCoder.class.getResourceAsStream("/com/baidu/mapapi/search/pois.json"),
                    StandardCharsets.UTF_8), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        return places;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
