/*
 * Binds a quit control to the profile activity: onClick calls showQuitDialog, so what the dialog
 * offers and does is decided in MyInfoActivity.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

/**
 * Quit tap only asks the activity to show its quit dialog; keeps no state of its own.
 */
public class MyInfoQuitClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoQuitClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQuitDialog();
    }
}
