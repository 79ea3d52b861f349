/*
 * Click handler that ignores the clicked view and passes its login activity to the static
 * LoginActivity.openRegister helper.
 */
package app.login;

import android.view.View;

import com.drarotix.arith.activity.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
	public final LoginActivity activity;

	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View it) {
		LoginActivity.openRegister(activity);
	}
}
