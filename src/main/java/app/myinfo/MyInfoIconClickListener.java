/*
 * Forwards each click to the static showIconPicker with the activity captured at construction; the
 * clicked view is unused.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

/**
 * Tap asks the activity to show its icon picker.
 */
public class MyInfoIconClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoIconClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyInfoActivity.showIconPicker(activity);
    }
}
