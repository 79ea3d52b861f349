/*
 * Handles OkHttp outcomes for an ApiRequest whose caller wants a raw JSONObject. onResponse hides
 * the loading dialog, parses the extracted body into the inherited json field and sets errorCode,
 * then posts JsonSuccessNotifier or JsonErrorNotifier to the UI thread. onFailure asks the base
 * class whether it retried, logs the failure and posts NetworkErrorNotifier. The notifiers read
 * json and errorCode back from this object after the post.
 */
package app.imageloader;

import android.app.Activity;

import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.ApiClient;
import app.net.log.AppLogger;
import app.net.request.ApiCall;
import app.net.request.ApiCallback;
import app.net.request.ApiHost;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;

public final class JsonResponseCallback extends ApiCallback {

    /**
     * Set to -1001 at the start of each response, and stays there when the body is empty or has no
     * '{'. It becomes -202 when the body cannot be parsed or has no errcode, and otherwise holds
     * the server's errcode.
     */
    public int errorCode;

    public JsonResponseCallback(ApiRequest task) {
        super(task);
    }

    public JSONObject getJson() {
        return json;
    }

    public ApiCall getApiCall() {
        return apiCall;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        boolean retried = this.retryOnFailure(call, e);
        // A retried failure that carries an exception is left to the retry, while a null exception
        // is still reported.
        if(retried && (e != null)) {
            return;
        }
        try {
            apiCall.host.hideLoading();
        } catch (NullPointerException ignore) {
        }
        String url = "";
        if (call != null) {
            url = call.request().url().toString();
        } else {
            // Without a Call, the URL for the log entry comes from the request params, which must
            // be a RequestParams or this cast throws.
            RequestParams ps = (RequestParams)apiCall.params;
            url = ps.getUrl();
        }
        String msg = "onFailure e=null";
        if (e != null) {
            msg = e.getLocalizedMessage();
        }
        if ((url != null) && (msg != null)) {
            int len = msg.length();
            if (len > 4096) {
                msg = msg.substring(0, 4096);
            }
            AppLogger.log(url);
            AppLogger.writeLog(url, ">>>  [" + len + "] " + "\r\n" + msg + "\r\n" + "\r\n");
        }
        JsonCallback cb = apiCall.getCallback();
        if (cb != null) {
            final Activity activity = this.getActivity();
            if ((activity != null)) {
                activity.runOnUiThread(new NetworkErrorNotifier(this, cb));
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            apiCall.host.hideLoading();
        } catch (NullPointerException ignore) {
        }
        JsonCallback cb = apiCall.getCallback();
        if (cb != null) {
            String body = this.extractJson(response);
            errorCode = -1001;
            if (parseResponse(body)) {
                JSONObject data = this.json;
            } else if (errorCode == 1) {
                String fallbackBody = "";
                if (ApiClient.isNotEmpty(fallbackBody)) {
                    if (parseResponse(fallbackBody)) {
                        JSONObject data = this.json;
                    }
                }
            }

            // No notifier runs if the activity is gone or finishing.
            Activity activity = getActivity();
            if (activity != null) {
                if (0 == errorCode) {  // 等于0表示成功
                    activity.runOnUiThread(new JsonSuccessNotifier(this, cb));
                } else {
                    activity.runOnUiThread(new JsonErrorNotifier(this, cb));
                }
            }
        }
    }

    /**
     * Returns true only for errcode 0. Empty or brace-less bodies return false without touching
     * errorCode or json. An unparsable body leaves errorCode at -202 and json at its previous
     * value.
     */
    public final boolean parseResponse(String body) {
        final int errCode = -202;
        if (!ApiClient.isNotEmpty(body)) {
            return false;
        }
        if (body.indexOf('{') < 0) {
            return false;
        }
        errorCode = errCode;
        try {
            json = new JSONObject(body);
            errorCode = json.optInt("errcode", errCode);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return (errorCode == 0);
    }

    public final Activity getActivity() {
        ApiHost h = apiCall.host;
        if (h != null) {
            Activity activity = h.getActivity();
            if ((activity != null) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
