/*
 * Click handler that submits the edited account name through UserNameModifyActivity's static
 * submit helper for the activity captured at construction.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.UserNameModifyActivity;

public class UserNameClickListener implements View.OnClickListener {
    public final UserNameModifyActivity activity;

    public UserNameClickListener(UserNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserNameModifyActivity.submit(activity);
    }
}
