/*
 * Validity listener for the account-password view that keeps a reference to the password login
 * fragment it serves.
 */
package app.login;

import com.drarotix.arith.activity.login.widget.AccountPasswordView;

public final class AccountPasswordListener implements AccountPasswordView.AccountPasswordValidListener {
	public final PasswordLoginFragment host;

	public AccountPasswordListener(PasswordLoginFragment host) {
		this.host = host;
	}
}
