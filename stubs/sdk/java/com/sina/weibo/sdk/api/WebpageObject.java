// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which can't be had here: a web page link.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class WebpageObject {
    public String actionUrl;

    public WebpageObject(Parcel in) {
        actionUrl = in.readString();
    }
}
