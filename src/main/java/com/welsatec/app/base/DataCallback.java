/*
 * Result callback: onSuccess with data, or onFiled with an error code and message.
 */
package com.welsatec.app.base;

public interface DataCallback<T> {
    void onSuccess(T data);
    void onFiled(int errorCode, String error);
}
