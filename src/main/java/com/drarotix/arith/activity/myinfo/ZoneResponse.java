/*
 * API response that holds a list of ZoneBean read from the JSON key "data_list", and can also
 * travel as a Parcelable. writeToParcel writes the list size and then each bean in order.
 * ZoneResponseCreator reads the count and rebuilds that many beans through ZoneBean.CREATOR into a
 * new list. equals and hashCode depend only on the list.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.net.request.response.ApiResponse;
import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZoneResponse extends ApiResponse implements Parcelable {
    public static final Creator CREATOR = new ZoneResponseCreator();
    @SerializedName("data_list")
    public ArrayList<ZoneBean> dataList;

    public ZoneResponse(ArrayList<ZoneBean> dataList) {
        super();
        this.dataList = dataList;
    }

    public final ArrayList<ZoneBean> getDataList() {
        return this.dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // dataList must be non-null here, or size() throws NullPointerException.
        parcel.writeInt(this.dataList.size());
        for (ZoneBean bean : this.dataList) {
            // Beans are written inline with no type marker, so the reader has to call
            // ZoneBean.CREATOR itself.
            bean.writeToParcel(parcel, 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ZoneResponse) {
                ZoneResponse other = (ZoneResponse)o;
                if (Intrinsics.areEqual(this.dataList, other.dataList)) {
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
        // A null list hashes to 0.
        return this.dataList != null ? this.dataList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringUtils.appendWithSuffix(StringUtils.newBuilder("ZoneResponse(list="), this.dataList, ")").toString();
    }

    public static final class ZoneResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int count = parcel.readInt();
            // A negative count makes this constructor throw IllegalArgumentException before
            // anything is read.
            ArrayList<ZoneBean> list = new ArrayList<>(count);
            // Counts down to zero, reading one bean per step: a count of 3 reads three beans.
            for (; count != 0; count--) {
                list.add((ZoneBean) ZoneBean.CREATOR.createFromParcel(parcel));
            }
            return new ZoneResponse(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ZoneResponse[size];
        }
    }
}
