/*
 * 注册成功后自动登录：uses the account and password carried in the registration response to log in through
 * the shared account manager, then shows a loading dialog on the registering activity.
 */
package app.login;

import app.login2.AccountManager;
import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.LoginResponse;
import com.drarotix.arith.activity.login.RegisterActivity;

/**
 * 注册成功自动登录
 *
 */
public final class RegisterResponseCallback extends ResponseListener<LoginResponse> {
	public final RegisterActivity activity;

	public RegisterResponseCallback(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResponse model) {
		// A null model throws here, and a null account or password throws below, so the login
		// starts only when both values are present.
		if (model == null) {
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		String account = model.getAccount();
		if (account == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		String oldPassword = model.getOldPassword();
		if (oldPassword == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		AccountManager.instance.loginWithPassword(account, oldPassword, activity);
		// The dialog is shown after the login call has been issued.
		activity.showLoadingDialog("", true);
	}
}
