/*
 * Value object for a zone id and name, filled from the JSON keys "id" and "name" by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the id and then the
 * name, and ZoneBeanCreator reads them back in that same order, so the two must stay in step.
 * equals and hashCode both use the two fields and allow nulls.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;

public final class ZoneBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new ZoneBeanCreator();
    @SerializedName("id")
    public String zoneId;
    @SerializedName("name")
    public String zoneName;

    public ZoneBean(String zoneId, String zoneName) {
        super();
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

    public final String getZoneName() {
        return this.zoneName;
    }

    /**
     * Gives empty strings rather than nulls.
     */
    public ZoneBean() {
        this("", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.zoneId);
        parcel.writeString(this.zoneName);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ZoneBean) {
                ZoneBean other = (ZoneBean)o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the
                // first value.
                if (Intrinsics.areEqual(this.zoneId, other.zoneId) && Intrinsics.areEqual(this.zoneName, other.zoneName)) {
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
        // A null field adds 0: id null and name "a" give 0 * 31 + 97 = 97.
        int result = (this.zoneId != null ? this.zoneId.hashCode() : 0) * 31;
        return result + (this.zoneName != null ? this.zoneName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendStrings(StringUtils.newBuilder("ZoneBean(id=").append(this.zoneId).append(", name="), this.zoneName, ")");
    }

    public static final class ZoneBeanCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first read is the id.
            return new ZoneBean(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ZoneBean[size];
        }
    }
}
