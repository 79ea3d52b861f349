/*
 * Typed result receiver: TypedCallback reads T from the subclass, and onError does nothing by
 * default.
 */
package app.net.request.response;

public abstract class ResponseListener<T extends ApiResponse> {
    public void onError(final T response, final int errorCode, final String errorMessage) {
    }

    public abstract void onSuccess(T response);
}
