// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which can't be had here: text content.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class TextObject {
    public String text;

    public TextObject(Parcel in) {
        text = in.readString();
    }
}
