/*
 * Runs on the UI thread after a GsonResponseCallback failure. It shows the stored result's message
 * through the host, ignoring a missing host or result. It then reports code -404 with the
 * no-network hint to the listener, whatever code the result holds.
 */
package app.imageloader;

import android.app.Activity;

import com.drarotix.arith.R;

import app.net.request.response.ResponseListener;

public class NoNetworkNotifier implements Runnable {
	public final GsonResponseCallback owner;
    public final ResponseListener callback;
    public final Activity activity;

	public NoNetworkNotifier(GsonResponseCallback owner, ResponseListener callback, Activity activity) {
		this.owner = owner;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
            owner.getApiCall().host.showMessage(owner.result.getErrorMessage());
        } catch (NullPointerException e) {
        }
        callback.onError(null, -404, activity.getString(R.string.hint_no_network));
	}
}
