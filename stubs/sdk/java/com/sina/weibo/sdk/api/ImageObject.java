// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which can't be had here: image content.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class ImageObject {
    public byte[] imageData;

    public ImageObject(Parcel in) {
        imageData = in.createByteArray();
    }
}
