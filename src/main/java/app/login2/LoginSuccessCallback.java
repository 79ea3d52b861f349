/*
 * Success handler for silent session refreshes. Like LoginCallback, it saves the account, replaces
 * the current login and updates the scheme provider, but it sends no broadcast and does not
 * override error handling.
 */
package app.login2;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.login.LoginResponse;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessCallback extends ResponseListener<LoginResponse> {
    @Override
    public void onSuccess(LoginResponse model) {
        if (model == null) {
            Intrinsics.checkNotNullParameter(null, "model");
        }
        AccountManager.instance.saveAccount(model);
        // Replacing currentLogin makes the next refresh use the password from this latest
        // response.
        AccountManager.currentLogin = model;
        Xnw app = Xnw.app;
        Intrinsics.checkExpressionValueIsNotNull(app, "Xnw.getApp()");
        Long uid = model.getUid();
        if (uid == null) {
            Intrinsics.throwNpe();
        }
        String oldPassword = model.getOldPassword();
        if (oldPassword == null) {
            Intrinsics.throwNpe();
        }
        AccountManager.instance.updateSchemeProvider(app, uid, oldPassword);
    }
}
