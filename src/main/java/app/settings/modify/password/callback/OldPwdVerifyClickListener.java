/*
 * Forwards every click on the view it is attached to into the activity's password verification.
 */
package app.settings.modify.password.callback;

import android.view.View;

import com.drarotix.arith.activity.settings.modify.password.OldPwdVerifyActivity;

public class OldPwdVerifyClickListener implements View.OnClickListener {

    public final OldPwdVerifyActivity activity;

    public OldPwdVerifyClickListener(OldPwdVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OldPwdVerifyActivity.doVerifyPassword(activity);
    }
}
