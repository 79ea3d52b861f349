package app.myinfo;

import com.drarotix.arith.activity.myinfo.ZoneBean;

import java.util.ArrayList;

/**
 *     说明 : 区域回调
 */

public interface ZoneListCallback {
    /**
     * Receives loaded zones, or a failure that carries no data.
     */
    void onZonesLoaded(ArrayList<ZoneBean> zones);

    void onLoadFailed();
}
