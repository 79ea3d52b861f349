/*
 * Starts the account view's code countdown once the request for a verification code succeeds, so
 * the button is only locked after the server has accepted the send.
 */
package app.settings.modify.password.callback;

import com.drarotix.arith.activity.settings.modify.password.VerifyCodeAccountBaseActivity;

import org.json.JSONObject;

import app.net.request.JsonCallback;

public class VerifyCodeAccountCallback extends JsonCallback {

    public final VerifyCodeAccountBaseActivity activity;

    public VerifyCodeAccountCallback(VerifyCodeAccountBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        VerifyCodeAccountBaseActivity.getAccountCodeView(activity).startCountDown();
    }
}
