/*
 * Keeps a process-wide map from a key class to the observers registered under it, guarded by a
 * lock on the map itself. registerObserver and unregisterObserver change the lists under that
 * lock. notify copies one key's list under the lock and then calls the Dispatcher for each entry
 * outside it, so callbacks never run while the lock is held.
 */
package com.syralio.oceans.ob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process observer registry keyed by an interface class: screens register themselves under an
 * interface (e.g. IOnRefresh) and any other screen can notify all of them.
 */
public class SuperObservableManager {

    /**
     * Static, so a registration lasts until it is removed. A key is present only while its list is
     * non-empty.
     */
    private static final Map<Class<?>, List<Object>> OBSERVERS = new HashMap<>();

    /**
     * Adds the observer under the key; registering the same observer twice keeps one entry.
     */
    public static void registerObserver(Class<?> key, Object observer) {
        synchronized (OBSERVERS) {
            List<Object> list = OBSERVERS.get(key);
            if (list == null) {
                list = new ArrayList<>();
                OBSERVERS.put(key, list);
            }
            // contains compares with equals, so two equal observers count as one.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public static void unregisterObserver(Class<?> key, Object observer) {
        synchronized (OBSERVERS) {
            List<Object> list = OBSERVERS.get(key);
            if (list != null) {
                list.remove(observer);
                if (list.isEmpty()) {
                    // Dropping the empty list keeps the null check in notify as the only "nobody
                    // registered" case.
                    OBSERVERS.remove(key);
                }
            }
        }
    }

    /**
     * Hands every observer registered under the key to the dispatcher, in registration order, on
     * the calling thread. Observers may unregister while being notified.
     */
    public static void notify(Class<?> key, Dispatcher dispatcher) {
        List<Object> snapshot;
        synchronized (OBSERVERS) {
            List<Object> list = OBSERVERS.get(key);
            if (list == null) {
                return;
            }
            // The copy lets observers register or unregister during dispatch without a
            // ConcurrentModificationException. An observer removed mid-loop still receives this
            // round.
            snapshot = new ArrayList<>(list);
        }
        for (Object observer : snapshot) {
            dispatcher.dispatch(observer);
        }
    }
}
