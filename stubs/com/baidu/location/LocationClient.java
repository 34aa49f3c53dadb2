// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no positioning hardware here: each start() reports one fix to every registered listener,
 * on the main thread, taken from the Java system property "location.fix" ("latitude,longitude" or
 * "latitude,longitude,address"). Without that setting start() reports nothing.
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private BDLocation lastKnownLocation;

    public LocationClient(Context context) {
    }

    /**
     * The option is dropped here, while the real client applies its scan span and coordinate type.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        started = true;
        String fix = System.getProperty("location.fix");
        if (fix == null || fix.isEmpty()) {
            return;
        }
        String[] parts = fix.split(",", 3);
        BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : null);
        handler.post(() -> report(location));
    }

    private void report(BDLocation location) {
        List<BDAbstractLocationListener> receivers;
        synchronized (this) {
            if (!started) {
                return;
            }
            lastKnownLocation = location;
            receivers = new ArrayList<>(listeners);
        }
        for (BDAbstractLocationListener listener : receivers) {
            listener.onReceiveLocation(location);
        }
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }
}
