/*
 * Starts the activity's countdown when the request this listener is attached to reports success,
 * so the countdown only begins once the server has accepted the request.
 */
package app.settings.modify.handler;

import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

public class BindChangeSuccessCallback extends ResponseListener<ApiResponse> {

    public final BindChangeBaseActivity activity;

    public BindChangeSuccessCallback(BindChangeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        BindChangeBaseActivity.startCountdown(activity);
    }
}
