/*
 * A request with no host and no typed listener. Results always go through JsonResponseHandler, and
 * because there is no host a failure is never retried.
 */
package app.net.request;

public final class JsonApiCall extends ApiCall {
    public JsonApiCall(Params parameters, JsonCallback callback) {
        super(null, parameters, null, callback);
    }

    @Override
    public ApiCallback createHandler(ApiHost host, Params parameters, JsonCallback callback) {
        return new JsonResponseHandler(this);
    }

    @Override
    public ApiCall getFallbackCall() {
        return null;
    }

}
