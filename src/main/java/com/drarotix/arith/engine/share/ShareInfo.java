package com.drarotix.arith.engine.share;

import android.os.Parcel;
import android.os.Parcelable;

import b.arith.app.engine.share.ShareInfoCreator;

public class ShareInfo implements Parcelable {

    public static final Creator<ShareInfo> CREATOR = new ShareInfoCreator();
    public String imageUrl;
    public String text;
    public byte[] thumbnail;
    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    public ShareInfo() {
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.text);
        parcel.writeString(this.imageUrl);
        parcel.writeByteArray(this.thumbnail);
        parcel.writeString(this.url);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getThumbnail() {
        return this.thumbnail;
    }

    public String getText() {
        return this.text;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public ShareInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.text = parcel.readString();
        this.imageUrl = parcel.readString();
        this.thumbnail = parcel.createByteArray();
        this.url = parcel.readString();
    }
}
