/*
 * Parcelable creator that rebuilds a WebpageObject from a parcel using that class's parcel
 * constructor.
 */
package weibo.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.api.WebpageObject;

public final class WebpageObjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new WebpageObject(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed arrays let callers cast to WebpageObject[].
        return new WebpageObject[size];
    }
}
