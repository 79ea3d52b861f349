/*
 * Handles taps on the zone row by showing the activity's zone popup and asking its presenter to
 * load provinces. Both run on every tap, so repeated taps load the provinces again.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoZoneClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoZoneClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the zone popup first, then loads provinces for it.
        MyInfoActivity.showZonePopup(activity);
        MyInfoActivity.getPresenter(activity).loadProvinces();
    }
}
