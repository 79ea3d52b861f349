/*
 * Receives the result of an explicit login and reports it app-wide through broadcasts. Failures
 * carry the error code and message. On success the login is first recorded and then announced.
 */
package app.login2;

import android.content.Intent;

import app.config.AppConstants;
import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.login.LoginResponse;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends ResponseListener<LoginResponse> {
    @Override
    public void onError(LoginResponse model, int errorCode, String errorMessage) {
        Intent intent = new Intent(AppConstants.loginFailAction);
        intent.putExtra("errcode", errorCode);
        // String.valueOf turns a null message into the text "null", so receivers always get a
        // string extra.
        intent.putExtra("msg", String.valueOf(errorMessage));
        Xnw.app.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(LoginResponse model) {
        if (model == null) {
            Intrinsics.checkNotNullParameter(null, "model");
        }
        AccountManager.instance.saveAccount(model);
        // currentLogin is set before the success broadcast, so receivers already see the user as
        // logged in; a missing uid or password throws after the account has been saved.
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
        Xnw.app.sendBroadcast(new Intent(AppConstants.loginSuccessAction));
    }
}
