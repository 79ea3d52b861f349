/*
 * Each click goes to the static MyInfoActivity.callOpenDescriptionModify with the stored activity.
 * The listener reads nothing from the clicked view and keeps no other state.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoDescClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoDescClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the description edit screen.
        MyInfoActivity.callOpenDescriptionModify(activity);
    }
}
