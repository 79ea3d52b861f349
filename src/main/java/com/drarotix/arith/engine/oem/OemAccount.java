/*
 * Value object for an account record whose JSON field names are mapped by @SerializedName. It is
 * Parcelable so it can be passed between components. The full constructor rejects null strings,
 * and the no-argument constructor fills every string with "" and expireTime with 0. The Creator
 * reads fields back in the same order writeToParcel writes them. equals and hashCode cover all
 * seven fields, so two accounts are equal only when every value matches.
 */
package com.drarotix.arith.engine.oem;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class OemAccount implements Parcelable {

    /**
     * The Parcelable mechanism looks this static field up by name. The null argument is only the
     * constructor marker.
     */
    public static final OemAccountCreator CREATOR = new OemAccountCreator(null);
    /**
     * Fields are public and mutable, so they can become null after construction. equals, hashCode
     * and toString all tolerate null strings.
     */
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expire_time")
    public long expireTime;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("r_uid")
    public String rUid;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("u_uid")
    public String uUid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = new StringBuilder("OemAccount(tokenType=");
        newBuilder.append(this.tokenType);
        newBuilder.append(", rUid=");
        newBuilder.append(this.rUid);
        newBuilder.append(", uUid=");
        newBuilder.append(this.uUid);
        newBuilder.append(", token=");
        newBuilder.append(this.accessToken);
        newBuilder.append(", expireTime=");
        newBuilder.append(this.expireTime);
        newBuilder.append(", name=");
        newBuilder.append(this.nickname);
        newBuilder.append(", icon=");
        newBuilder.append(this.iconUrl);
        newBuilder.append(")");
        return newBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.tokenType);
            parcel.writeString(this.rUid);
            parcel.writeString(this.uUid);
            parcel.writeString(this.accessToken);
            parcel.writeLong(this.expireTime);
            parcel.writeString(this.nickname);
            parcel.writeString(this.iconUrl);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    /**
     * The strings are checked in argument order, and the first null throws with that parameter's
     * name. Fields are assigned only in the final branch, so a rejected call leaves nothing
     * half-set. expireTime is a primitive and needs no check.
     */
    public OemAccount(String tokenType, String rUid, String uUid, String token, long expireTime, String name, String icon) {
        if (tokenType == null) {
            Intrinsics.checkNotNullParameter(null, "tokenType");
            throw null;
        } else if (rUid == null) {
            Intrinsics.checkNotNullParameter(null, "rUid");
            throw null;
        } else if (uUid == null) {
            Intrinsics.checkNotNullParameter(null, "uUid");
            throw null;
        } else if (token == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        } else if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (icon != null) {
            this.tokenType = tokenType;
            this.rUid = rUid;
            this.uUid = uUid;
            this.accessToken = token;
            this.expireTime = expireTime;
            this.nickname = name;
            this.iconUrl = icon;
        } else {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
    }

    /**
     * Gives an instance whose four id and token strings, nickname and icon are "" and whose
     * expireTime is 0.
     */
    public OemAccount() {
        this("", "", "", "", 0, "", "");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OemAccount) {
                OemAccount oemAccount = (OemAccount) obj;
                if (Intrinsics.areEqual(this.tokenType, oemAccount.tokenType) && Intrinsics.areEqual(this.rUid, oemAccount.rUid) && Intrinsics.areEqual(this.uUid, oemAccount.uUid) && Intrinsics.areEqual(this.accessToken, oemAccount.accessToken) && this.expireTime == oemAccount.expireTime && Intrinsics.areEqual(this.nickname, oemAccount.nickname) && Intrinsics.areEqual(this.iconUrl, oemAccount.iconUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String tokenType = this.tokenType;
        int iconHash = 0;
        int hashCode = (tokenType != null ? tokenType.hashCode() : 0) * 31;
        String rUid = this.rUid;
        int hashCode2 = (hashCode + (rUid != null ? rUid.hashCode() : 0)) * 31;
        String uUid = this.uUid;
        int hashCode3 = (hashCode2 + (uUid != null ? uUid.hashCode() : 0)) * 31;
        String token = this.accessToken;
        int hashCode4 = (hashCode3 + (token != null ? token.hashCode() : 0)) * 31;
        long expireTime = this.expireTime;
        int expireHash = (hashCode4 + ((int) (expireTime ^ (expireTime >>> 32)))) * 31;
        String name = this.nickname;
        int hashCode5 = (expireHash + (name != null ? name.hashCode() : 0)) * 31;
        String icon = this.iconUrl;
        if (icon != null) {
            iconHash = icon.hashCode();
        }
        return hashCode5 + iconHash;
    }

    public static final class OemAccountCreator implements Creator {
        public OemAccountCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                String tokenType = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(tokenType, "parcel.readString()");
                String rUid = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(rUid, "parcel.readString()");
                String uUid = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(uUid, "parcel.readString()");
                String token = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(token, "parcel.readString()");
                long expireTime = parcel.readLong();
                String name = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(name, "parcel.readString()");
                String icon = parcel.readString();
                Intrinsics.checkExpressionValueIsNotNull(icon, "parcel.readString()");
                return new OemAccount(tokenType, rUid, uUid, token, expireTime, name, icon);
            }
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new OemAccount[size];
        }
    }
}
