/*
 * Response listener for the bind-change check code request. On success it reads the activity's
 * callback through the static getCallback and calls onVerified on it.
 */
package app.settings.modify.handler;

import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

public class BindChangeCheckCodeCallback extends ResponseListener<ApiResponse> {

    public final BindChangeBaseActivity activity;

    public BindChangeCheckCodeCallback(BindChangeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // The listener may be absent. Without one, a successful change triggers nothing here.
        if (BindChangeBaseActivity.getCallback(activity) != null) {
            // getCallback is read a second time here, so it must still return a listener after the
            // check above.
            BindChangeBaseActivity.getCallback(activity).onVerified();
        }

    }
}
