/*
 * Passes the server's JSON reply from a code check to the activity's verify listener on success
 * and on error alike, so the listener decides from the body itself whether the code was accepted.
 */
package app.settings.modify.password.callback;

import com.drarotix.arith.activity.settings.modify.password.VerifyCodeAccountBaseActivity;

import org.json.JSONObject;

import app.net.request.JsonCallback;

public class VerifyCodeResultCallback extends JsonCallback {

    public final VerifyCodeAccountBaseActivity activity;

    public VerifyCodeResultCallback(VerifyCodeAccountBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // A null body or a missing listener skips the notice.
        if (obj != null && !obj.equals("")) {
            if (VerifyCodeAccountBaseActivity.getVerifyListener(activity) != null) {
                VerifyCodeAccountBaseActivity.getVerifyListener(activity).onCodeVerified(obj);
            }
        }
    }

    @Override
    public void onError(JSONObject obj, int errorCode, String msg) {
        if (obj != null && !obj.equals("")) {
            if (VerifyCodeAccountBaseActivity.getVerifyListener(activity) != null) {
                VerifyCodeAccountBaseActivity.getVerifyListener(activity).onCodeVerified(obj);
            }
        }
    }
}
