/*
 * Mutable holder for share content: text, title, link url, image url and thumbnail bytes. It is
 * Parcelable so it can cross component boundaries. writeToParcel writes url, title, text,
 * thumbnail and imageUrl, and the Parcel constructor reads them back in that same order. Any
 * reordering on one side alone would shift values between fields.
 */
package com.drarotix.arith.engine.share;

import android.os.Parcel;
import android.os.Parcelable;

import b.arith.app.engine.share.ShareInfoCreator;

public class ShareInfo implements Parcelable {

    /**
     * The framework finds this field by name when unparceling ShareInfo.
     */
    public static final Creator<ShareInfo> CREATOR = new ShareInfoCreator();
    public String text;
    public String title;
    /**
     * The setter and getter hand over the same array reference without copying, so changes made by
     * a caller show through.
     */
    public byte[] thumbnail;
    public String url;
    public String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    public ShareInfo() {
    }

    public String getText() {
        return this.text;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.text);
        parcel.writeByteArray(this.thumbnail);
        parcel.writeString(this.imageUrl);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * createByteArray pairs with writeByteArray and returns null when a null array was written.
     */
    public ShareInfo(Parcel parcel) {
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.text = parcel.readString();
        this.thumbnail = parcel.createByteArray();
        this.imageUrl = parcel.readString();
    }
}
