package app.login;

import app.login2.AccountManager;
import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import c.b.a.c_2;
import com.drarotix.arith.activity.login.LoginResponse;
import com.drarotix.arith.activity.login.RegisterActivity;

/**
 * 注册成功自动登录
 *
 */
public final class RegisterResponseCallback extends ResponseListener<ApiResponse> {
	public final RegisterActivity activity;

	public RegisterResponseCallback(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse model) {
		// Any ApiResponse that is not a LoginResponse fails this cast with ClassCastException.
		LoginResponse response = (LoginResponse) model;
		if (response == null) {
			c_2.a("model");
			throw (NullPointerException) null;
		}
		// Account and old password must both be present; a missing one throws before login is
		// attempted.
		String account = response.getAccount();
		if (account == null) {
			c_2.a();
			throw (NullPointerException) null;
		}
		String oldPassword = response.getOldPassword();
		if (oldPassword == null) {
			c_2.a();
			throw (NullPointerException) null;
		}
		AccountManager.INSTANCE.loginWithPassword(account, oldPassword, activity);
		// The loading dialog opens only after the login request has been issued.
		activity.showLoadingDialog("", true);
	}
}
