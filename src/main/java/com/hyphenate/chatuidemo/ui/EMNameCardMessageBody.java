/*
 * An empty message body subclass whose parcel support writes no fields and declares no special
 * contents.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Parcel;

import com.hyphenate.chat.EMMessageBody;

public class EMNameCardMessageBody extends EMMessageBody{
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
