/*
 * Runs one query on the phone-number table through the activity's content resolver and returns
 * every number with whitespace and dashes removed.
 */
package com.welsatec.app.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

/**
 * Reads the device's contacts; the caller holds the READ_CONTACTS permission.
 */
public class ContactUtil {

    private final Activity activity;

    public ContactUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The phone numbers of all contacts, without spaces or dashes.
     */
    public ArrayList<String> getPhoneContacts() {
        ArrayList<String> numbers = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws, and the loop checks for
        // null because query returns null when the provider cannot be reached.
        try (Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // For example, "555 01-23" becomes "5550123"; a number listed under two contacts
                // appears twice.
                numbers.add(cursor.getString(0).replaceAll("[\\s-]", ""));
            }
        }
        return numbers;
    }
}
