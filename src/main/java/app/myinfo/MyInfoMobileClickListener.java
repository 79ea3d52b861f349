/*
 * Click handler that forwards every tap on its view to openMobileAction on the activity it was
 * built with, passing nothing from the view.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoMobileClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoMobileClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMobileAction();
    }
}
