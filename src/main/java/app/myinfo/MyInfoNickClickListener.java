/*
 * Every click calls the static callOpenNicknameModify on the activity given at construction. It
 * does not read the clicked view or keep other state.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoNickClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoNickClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the nickname edit screen.
        MyInfoActivity.callOpenNicknameModify(activity);
    }
}
