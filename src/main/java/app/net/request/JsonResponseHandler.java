package app.net.request;

import app.net.log.AppLogger;
import common.util.ApiClient;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RealCall;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler extends ApiCallback {
    /**
     * Set to -202 when the text is not parsable or lacks errcode; 0 means success.
     */
    public int errorCode;

    public JsonResponseHandler(JsonApiCall apiCall) {
        super(apiCall);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 后备请求已接手时直接返回
        if (retryOnFailure(call, e)) {
            return;
        }

        // Without a call, the path falls back to getErrorCode(), the value execute() used as the
        // URL.
        String path = call != null ? ((RealCall) call).originalRequest.url.url : ((RequestParams) apiCall.params).getErrorCode();
        String errorMessage = (e != null) ? e.getLocalizedMessage() : "onFailure e=null";
        if (path != null && errorMessage != null) {
            // The full length is logged before truncation. A 5000-char message logs [5000] and
            // keeps 4096 chars.
            int msgLength = errorMessage.length();
            if (msgLength > 4096) {
                errorMessage = errorMessage.substring(0, 4096);
            }
            AppLogger.log(path);
            AppLogger.writeLog(path, ">>>  [" + msgLength + "] \r\n" + errorMessage + "\r\n\r\n");
        }
        if (apiCall.getCallback() != null) {
            JSONObject json = this.json;
        }
    }

    /**
     * Empty or brace-less text returns false without touching errorCode or json, so earlier values
     * stay.
     */
    public final boolean parseResponse(String response) {
        if (!ApiClient.isNotEmpty(response)) {
            return false;
        } else {
            int startIndex = response.indexOf('{');
            if (startIndex < 0) {
                return false;
            } else {
                // Reset first, so a parse failure leaves -202 rather than an earlier code.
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
        // Nothing is parsed once the callback has been collected or was never given.
        if (apiCall.getCallback() != null) {
            String result = extractJson(response);
            if (parseResponse(result)) {
                JSONObject json = this.json;
                int code = this.errorCode;
            } else if (errorCode == 1) {
                HttpUrl url = response.request.url;
                if (ApiClient.isNotEmpty("") && parseResponse("")) {
                    JSONObject json = this.json;
                }
            } else {
                JSONObject json = this.json;
            }
        }
    }
}
