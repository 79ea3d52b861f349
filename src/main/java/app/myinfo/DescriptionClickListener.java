/*
 * Click handler that starts the description submit on the UserDescriptionModifyActivity given at
 * construction, through that activity's static callSubmitDescription helper.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.UserDescriptionModifyActivity;

public class DescriptionClickListener implements View.OnClickListener {
    public final UserDescriptionModifyActivity activity;

    public DescriptionClickListener(UserDescriptionModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserDescriptionModifyActivity.callSubmitDescription(activity);
    }
}
