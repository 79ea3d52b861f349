/*
 * Click handler that forwards every tap on its view to openEmailAction on the activity it was
 * built with, passing nothing from the view.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoEmailClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoEmailClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEmailAction();
    }
}
