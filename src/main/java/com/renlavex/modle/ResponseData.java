/*
 * Holds one reply body as text for request callbacks.
 */
package com.renlavex.modle;

/**
 * The reply of one request: its body as text, or an empty string when the request failed.
 */
public class ResponseData {

    private final String json;

    public ResponseData(String json) {
        // null is stored as "", so getJson never returns null.
        this.json = json == null ? "" : json;
    }

    public String getJson() {
        return json;
    }
}
