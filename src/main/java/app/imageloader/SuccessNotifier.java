/*
 * Runs on the UI thread when GsonResponseCallback parsed errcode 0. It passes the result's message
 * to the host's showError, then gives the result to the listener's onSuccess.
 */
package app.imageloader;

import app.net.request.response.ResponseListener;

public class SuccessNotifier implements Runnable {
	public final GsonResponseCallback owner;
    public final ResponseListener callback;

	public SuccessNotifier(GsonResponseCallback owner, ResponseListener callback) {
		this.owner = owner;
        this.callback = callback;
    }

	@Override
	public void run() {
		owner.getApiCall().host.showError(owner.result.getErrorMessage());
		callback.onSuccess(owner.result);
	}
}
