/*
 * Forwards validity changes from the verification code view to the registration activity, storing
 * both flags before it calls the activity's onDeleteClick helper.
 */
package app.login;

import com.drarotix.arith.activity.login.RegisterActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

public final class RegisterVerifyListener implements VerifyCodeView.VerifyCodeValidListener {
	public final RegisterActivity activity;

	public RegisterVerifyListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValidityChanged(boolean accountValid, boolean codeValid) {
		this.activity.setAccountValid(accountValid);
		this.activity.setCodeValid(codeValid);
		// This runs after both setters, so the helper sees the updated account and code flags.
		RegisterActivity.onDeleteClick(this.activity);
	}
}
