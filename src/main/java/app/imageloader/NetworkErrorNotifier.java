/*
 * Runs on the UI thread after a JsonResponseCallback failure. It passes the callback's current
 * json and errorCode, with a fixed disconnect message, to onError.
 */
package app.imageloader;

import app.net.request.JsonCallback;

public class NetworkErrorNotifier implements Runnable {
	public final JsonResponseCallback owner;
    public final JsonCallback callback;

	public NetworkErrorNotifier(JsonResponseCallback owner, JsonCallback callback) {
		this.owner = owner;
        this.callback = callback;
    }

	@Override
	public void run() {
        callback.onError(owner.getJson(), owner.errorCode, "net is disconnect.");
	}
}
