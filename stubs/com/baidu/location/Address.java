// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

public class Address {

    /** The whole address in one line; null when the fix came without one. */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
