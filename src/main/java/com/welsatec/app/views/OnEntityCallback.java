/*
 * Generic single-method callback that hands one entity of type T to its receiver.
 */
package com.welsatec.app.views;

public interface OnEntityCallback<T> {
    void onEntity(T t);
}
