/*
 * Handles the reply to a JsonApiCall. onResponse extracts and parses the body and decides success
 * from its errcode. onFailure first offers the failure to the fallback logic, then logs it.
 * deliver posts every outcome to the callback on the main thread. errorCode and json stay on the
 * handler between parsing and delivery.
 */
package app.net.request;

import android.os.Handler;
import android.os.Looper;

import app.net.log.AppLogger;
import common.util.ApiClient;
import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler extends ApiCallback {
    /**
     * -202 until a parsed text carries errcode, so a failed call never reads as success; 0 means
     * success.
     */
    public int errorCode = -202;

    public JsonResponseHandler(JsonApiCall apiCall) {
        super(apiCall);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 后备请求已接手时直接返回
        if (retryOnFailure(call, e)) {
            return;
        }

        // Without a call, the path falls back to getUrl(), the value execute() used as the URL.
        String path = call != null ? call.request().url().toString() : ((RequestParams) apiCall.params).getUrl();
        String errorMessage = (e != null) ? e.getLocalizedMessage() : "onFailure e=null";
        if (path != null && errorMessage != null) {
            int msgLength = errorMessage.length();
            // The logged length is the original one, so a 5000-character message is written as
            // [5000] followed by its first 4096 characters.
            if (msgLength > 4096) {
                errorMessage = errorMessage.substring(0, 4096);
            }
            AppLogger.log(path);
            AppLogger.writeLog(path, ">>>  [" + msgLength + "] \r\n" + errorMessage + "\r\n\r\n");
        }
        if (apiCall.getCallback() != null) {
            // errorCode is still -202 here unless an earlier parse changed it, and json is
            // whatever that parse left, usually null.
            deliver(false, this.json, errorCode, errorMessage);
        }
    }

    /**
     * There is no host activity, so the result is handed to the callback on the main thread.
     */
    private void deliver(final boolean success, final JSONObject json, final int code, final String msg) {
        final JsonCallback callback = apiCall.getCallback();
        if (callback == null) {
            return;
        }
        // The callback is held strongly from here until run, so it cannot be collected between
        // posting and delivery.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(json);
                } else {
                    callback.onError(json, code, msg);
                }
            }
        });
    }

    public final boolean parseResponse(String response) {
        if (!ApiClient.isNotEmpty(response)) {
            // These early returns come before the reset, so errorCode and json keep any earlier
            // values.
            return false;
        } else {
            int startIndex = response.indexOf('{');
            if (startIndex < 0) {
                return false;
            } else {
                // The reset makes a parse failure and a missing errcode both give -202 and false;
                // {"errcode":1,"msg":"x"} gives 1 and false.
                this.errorCode = -202;

                try {
                    this.json = new JSONObject(response);
                    this.errorCode = this.json.optInt("errcode", -202);
                } catch (NullPointerException | JSONException ex) {
                    ex.printStackTrace();
                }

                return this.errorCode == 0;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The HTTP status is not consulted; only the errcode in the body decides success.
        if (apiCall.getCallback() != null) {
            String result = extractJson(response);
            if (parseResponse(result)) {
                deliver(true, this.json, this.errorCode, null);
            } else if (errorCode == 1) {
                if (ApiClient.isNotEmpty("") && parseResponse("")) {
                    deliver(true, this.json, errorCode, null);
                } else {
                    deliver(false, this.json, errorCode, this.json.optString("msg"));
                }
            } else {
                // A plain-text body leaves json null, so a fresh handler calls onError(null, -202,
                // "").
                deliver(false, this.json, errorCode, this.json == null ? "" : this.json.optString("msg"));
            }
        }
    }
}
