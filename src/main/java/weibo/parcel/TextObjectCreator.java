/*
 * Parcelable creator that rebuilds a TextObject from a parcel using that class's parcel
 * constructor.
 */
package weibo.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.api.TextObject;

public final class TextObjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new TextObject(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed arrays let callers cast to TextObject[].
        return new TextObject[size];
    }
}
