/*
 * Runs on the UI thread after GsonResponseCallback sees a nonzero errcode. It shows the stored
 * result's message through the host, then passes the result, its code and its message to the
 * listener's onError.
 */
package app.imageloader;

import app.net.request.response.ResponseListener;

public class FailureNotifier implements Runnable {
	public final GsonResponseCallback owner;
    public final ResponseListener callback;

	public FailureNotifier(GsonResponseCallback owner, ResponseListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.getApiCall().host.showMessage(owner.result.getErrorMessage());
		callback.onError(owner.result, owner.result.getErrorCode(),owner.result.getErrorMessage());
	}
}
