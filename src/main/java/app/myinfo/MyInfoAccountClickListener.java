/*
 * Holds the profile activity from construction and calls its openUserNameModify on every click.
 * The clicked view is never read, so one instance can serve several views.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

/**
 * Row tap opens the user-name modify screen through the activity.
 */
public class MyInfoAccountClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoAccountClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserNameModify();
    }
}
