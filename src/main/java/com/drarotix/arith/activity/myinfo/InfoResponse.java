/*
 * Holds an API response that carries one UserBean under the JSON key "user" and can be passed
 * between Android components as a Parcelable. Parceling is handed entirely to UserBean:
 * writeToParcel writes only the user's fields, and the creator reads them back through
 * UserBean.CREATOR, so the parcel layout is exactly UserBean's. Equality, hash and text form
 * depend only on the wrapped user.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.net.request.response.ApiResponse;

import com.google.gson.annotations.SerializedName;

public final class InfoResponse extends ApiResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new InfoResponseCreator();

    @SerializedName("user")
    public UserBean user;

    /**
     * Rebuilds a response by reading one UserBean from the parcel; nothing else is stored, so no
     * extra data from the superclass survives a round trip.
     */
    public static final class InfoResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new InfoResponse((UserBean) UserBean.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new InfoResponse[size];
        }
    }

    public final UserBean getUser() {
        return this.user;
    }

    public InfoResponse(UserBean user) {
        super();
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Dereferences user without a check, so parceling a response whose user is null throws
        // NullPointerException; the caller's flags are not forwarded and 0 is passed instead.
        this.user.writeToParcel(parcel, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal; otherwise equal only to another InfoResponse whose user is
        // equal, with two null users counting as equal.
        if (this != other) {
            if (other instanceof InfoResponse) {
                InfoResponse response = (InfoResponse) other;
                if (this.user == null ? response.user == null : this.user.equals(response.user)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null user hashes to 0, otherwise the user's own hash is used.
        return this.user != null ? this.user.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InfoResponse(user=");
        builder.append(this.user);
        builder.append(")");
        return builder.toString();
    }
}
