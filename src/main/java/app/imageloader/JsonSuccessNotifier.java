/*
 * Runnable for a successful response. It passes the owner's JSON msg to the showError of its API
 * call's host, then hands the same JSON to the callback's onSuccess.
 */
package app.imageloader;

import app.net.request.JsonCallback;

public class JsonSuccessNotifier implements Runnable {
	public final JsonResponseCallback owner;
    public final JsonCallback callback;

	public JsonSuccessNotifier(JsonResponseCallback owner, JsonCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		String errorMsg = owner.getJson().optString("msg");
		owner.getApiCall().host.showError(errorMsg);
		callback.onSuccess(owner.getJson());
	}
}
