package app.myinfo;

import com.drarotix.arith.activity.myinfo.ZoneBean;

import java.util.ArrayList;

/**
 *     说明 : 区域回调
 */

public interface ZoneListCallback {
    /**
     * Receives loaded zones, or redraws the screen from the stored user.
     */
    void onZonesLoaded(ArrayList<ZoneBean> zones);

    void showUserInfo();
}
