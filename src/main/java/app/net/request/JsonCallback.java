/*
 * Receives a parsed JSON result. onError does nothing unless overridden, so only onSuccess must be
 * implemented.
 */
package app.net.request;

import org.json.JSONObject;

/*
简单的Json数据类型的数据回调
 */
public abstract class JsonCallback {
    public void onError(final JSONObject json, final int errorCode, final String errorMessage) {
    }

    public abstract void onSuccess(final JSONObject json);
}
