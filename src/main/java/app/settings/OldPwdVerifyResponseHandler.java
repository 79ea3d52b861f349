/*
 * Passes a successful reply to the old-password check, unchanged, to the callback held by the
 * activity and read through a static getter. If no callback is set, the reply is dropped. onError
 * is not overridden here.
 */
package app.settings;

import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;

import app.net.request.JsonCallback;

import org.json.JSONObject;

public class OldPwdVerifyResponseHandler extends JsonCallback {

    private final OldPwdVerifyBaseActivity activity;

    public OldPwdVerifyResponseHandler(OldPwdVerifyBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseInfo) {
        if (OldPwdVerifyBaseActivity.getCallback(activity) != null) {
            OldPwdVerifyBaseActivity.getCallback(activity).onSuccess(responseInfo);
        }
    }
}
