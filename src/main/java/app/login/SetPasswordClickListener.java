/*
 * Click handler for the set-password screen that ignores the clicked view and asks its activity to
 * send the reset request.
 */
package app.login;

import android.view.View;

import com.drarotix.arith.activity.login.SetPasswordActivity;

public final class SetPasswordClickListener implements View.OnClickListener {
	public final SetPasswordActivity activity;

	public SetPasswordClickListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View it) {
		activity.sendResetRequest();
	}
}
