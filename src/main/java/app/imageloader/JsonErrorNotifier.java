/*
 * Runnable for a failed response. It shows the owner's JSON msg through the host of its API call,
 * then hands the JSON, the owner's errorCode and that message to the callback.
 */
package app.imageloader;

import app.net.request.JsonCallback;

public class JsonErrorNotifier implements Runnable {
	public final JsonResponseCallback owner;
    public final JsonCallback callback;

	public JsonErrorNotifier(JsonResponseCallback owner, JsonCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		String errorMsg = owner.getJson().optString("msg");
		owner.getApiCall().host.showMessage(errorMsg);
		callback.onError(owner.getJson(), owner.errorCode, errorMsg);
	}
}
