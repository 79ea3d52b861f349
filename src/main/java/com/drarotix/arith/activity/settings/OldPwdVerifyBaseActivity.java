/*
 * Base activity that sends the signed-in account and a given password to confirm_passwd.
 * OldPwdVerifyResponseHandler, built with this activity, receives the reply and can reach the
 * registered VerifyCallback through getCallback. The callback is null until setCallback is called.
 */
package com.drarotix.arith.activity.settings;

import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import app.imageloader.ApiUrl;
import app.settings.OldPwdVerifyResponseHandler;

import common.util.ApiClient;

import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.base.BaseActivity;

import org.json.JSONObject;

public class OldPwdVerifyBaseActivity extends BaseActivity {
    public VerifyCallback callback;
    public void verifyPassword(String password) {
        RequestParams params = new ApiUrl("/v1/weibo/confirm_passwd");
        params.addParam("account", Xnw.getAccount());
        params.addParam("password", password);
        ApiClient.request(this, params, this.requestCallback, true);
    }

    /**
     * Field initializers run before the constructor body, so this is set before verifyPassword can
     * be called, even though it is declared below it.
     */
    public JsonCallback requestCallback = new OldPwdVerifyResponseHandler(this);


    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    public static VerifyCallback getCallback(OldPwdVerifyBaseActivity activity) {
        return activity.callback;
    }

    public interface VerifyCallback {
        void onSuccess(JSONObject obj);
    }
}
