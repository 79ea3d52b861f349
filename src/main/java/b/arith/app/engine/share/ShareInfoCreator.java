/*
 * createFromParcel leaves all reading to ShareInfo's Parcel constructor. newArray returns a
 * null-filled array of the asked size, as Parcelable.Creator requires.
 */
package b.arith.app.engine.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarotix.arith.engine.share.ShareInfo;

/**
 * Parcelable creator of ShareInfo; the fields are read back by ShareInfo's Parcel constructor.
 */
public final class ShareInfoCreator implements Parcelable.Creator<ShareInfo> {

    @Override
    public ShareInfo createFromParcel(Parcel source) {
        return new ShareInfo(source);
    }

    @Override
    public ShareInfo[] newArray(int size) {
        return new ShareInfo[size];
    }
}
