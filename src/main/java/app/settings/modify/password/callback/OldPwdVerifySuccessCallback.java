/*
 * Moves on to setting the new password only after the old-password check succeeds; the response
 * body is not read, so the success call alone decides the step.
 */
package app.settings.modify.password.callback;

import com.drarotix.arith.activity.settings.modify.password.OldPwdVerifyActivity;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

public class OldPwdVerifySuccessCallback extends ResponseListener<ApiResponse> {

    public final OldPwdVerifyActivity activity;

    public OldPwdVerifySuccessCallback(OldPwdVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        OldPwdVerifyActivity.doStartSetPwd(activity);
    }
}
