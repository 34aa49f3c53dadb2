/*
 * Callback through which a notifier reaches each observer without the registry knowing the
 * observer's interface.
 */
package com.syralio.oceans.ob;

/**
 * Called by {@link SuperObservableManager#notify(Class, Dispatcher)} once per registered observer;
 * the implementation casts the observer to the registered interface and calls it.
 */
public interface Dispatcher {
    void dispatch(Object observer);
}
