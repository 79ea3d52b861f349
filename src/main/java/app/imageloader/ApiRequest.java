/*
 * Pairs an API call with one kind of listener. The ResponseListener constructor routes replies
 * through GsonResponseCallback and the JsonCallback constructor routes them through
 * JsonResponseCallback. In both cases the unused listener slot is passed to ApiCall as null.
 */
package app.imageloader;

import app.net.request.ApiCall;
import app.net.request.ApiCallback;
import app.net.request.ApiHost;
import app.net.request.JsonCallback;
import app.net.request.Params;
import app.net.request.response.ResponseListener;
import app.net.request.response.TypedCallback;

public final class ApiRequest extends ApiCall {

    public ApiRequest(ApiHost host, Params ps, ResponseListener listener) {
        super(host, ps, listener, null);
    }

    public ApiRequest(ApiHost host, Params ps, JsonCallback listener) {
        super(host, ps, null, listener);
    }

    /**
     * Returning null means the failure path in GsonResponseCallback finds no fallback call to
     * execute.
     */
    @Override
    public ApiCall getFallbackCall() {
        return null;
    }

    @Override
    public ApiCallback createHandler(ApiHost host, Params ps, JsonCallback callback) {
        return new JsonResponseCallback(this);
    }

    @Override
    public TypedCallback createCallback(ApiHost host, Params ps, ResponseListener listener) {
        return new GsonResponseCallback(this);
    }
}
