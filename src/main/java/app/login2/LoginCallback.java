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

        LoginResponse loginResponse = (LoginResponse) model;
        Intent intent = new Intent(AppConstants.loginFailAction);
        intent.putExtra("errcode", errorCode);
        intent.putExtra("msg", String.valueOf(errorMessage));
        Xnw.app.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(LoginResponse model) {
        LoginResponse loginResponse = (LoginResponse) model;
        if (loginResponse == null) {
            Intrinsics.checkNotNullParameter(null, "model");
        }
        AccountManager.access$saveAccount(AccountManager.instance, loginResponse);
        AccountManager.access$setCurrentLogin$p(AccountManager.instance, loginResponse);
        AccountManager accountManager = AccountManager.instance;
        Xnw app = Xnw.app;
        Intrinsics.checkExpressionValueIsNotNull(app, "Xnw.getApp()");
        Long uid = loginResponse.getUid();
        if (uid == null) {
            Intrinsics.throwNpe();
        }
        long longValue = uid;
        String oldPassword = loginResponse.getOldPassword();
        if (oldPassword == null) {
            Intrinsics.throwNpe();
        }
        AccountManager.access$updateSchemeProvider(accountManager, app, longValue, oldPassword);
        Xnw.app.sendBroadcast(new Intent(AppConstants.loginSuccessAction));
    }
}
