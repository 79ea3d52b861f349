/*
 * Clicks are passed to the static callOpenPasswordModify together with the stored activity. The
 * clicked view is not read, so the listener can be shared.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoPasswordClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoPasswordClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the password edit screen.
        MyInfoActivity.callOpenPasswordModify(activity);
    }
}
