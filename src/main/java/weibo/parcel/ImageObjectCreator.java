/*
 * Parcelable creator that rebuilds an ImageObject from a parcel using that class's parcel
 * constructor.
 */
package weibo.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.api.ImageObject;

public final class ImageObjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new ImageObject(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed arrays let callers cast to ImageObject[].
        return new ImageObject[size];
    }
}
