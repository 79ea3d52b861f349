/*
 * Turns OkHttp outcomes for an ApiRequest into a typed ApiResponse stored in result, and delivers
 * it to the call's ResponseListener on the UI thread. onResponse hides the loading dialog, cuts
 * any text before the JSON start, and parses with a Gson that has custom number, string and list
 * deserializers. When parsing fails it substitutes a synthetic error response. onFailure may start
 * a fallback call, logs the error and builds a synthetic result whose code depends on
 * connectivity. The notifier runnables read result back from this object, so result must be set
 * before they are posted.
 */
package app.imageloader;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;

import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONStringer;

import common.util.ApiClient;
import app.net.json.ArrayListDeserializer;
import app.net.json.FloatDeserializer;
import app.net.json.IntegerDeserializer;
import app.net.json.ListDeserializer;
import app.net.json.LongDeserializer;
import app.net.json.StringDeserializer;
import app.net.log.AppLogger;
import app.net.request.ApiCall;
import app.net.request.ApiHost;
import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.net.request.response.TypedCallback;
import app.site.SiteConfig;
import app.site.SiteTimestamp;

public final class GsonResponseCallback extends TypedCallback {

    /**
     * Resolved once when the class loads, so Xnw.context must already be non-null by then.
     */
    public static final String parseErrorMessage = Xnw.context.getString(R.string.XNW_ModifyUserPhoneActivity_7);

    /**
     * Written on the OkHttp thread and read later by the notifiers on the UI thread. Each response
     * or failure overwrites it.
     */
    public ApiResponse result;

    public GsonResponseCallback(ApiRequest apiRequest) {
        super(apiRequest);
    }

    public ApiCall getApiCall() {
        return apiCall;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        boolean retry = false;
        if (call != null) {
            ApiHost h = apiCall.host;
            if (h != null) {
                Activity context = h.getActivity();
                if (ApiClient.isNetworkAvailable(context)) {
                    String url = call.request().url().toString();
                    SiteTimestamp.updateSiteTimestamp(url);
                    // A retry is considered only when a call, a host and a network are all present
                    // and the URL is an API site. The site timestamp is updated for any such URL
                    // before that check.
                    if (SiteConfig.isApiSite(url)) {
                        retry = true;
                        ApiCall fallbackCall = apiCall.getFallbackCall();
                        if (fallbackCall != null) {
                            fallbackCall.execute();
                        }
                    }
                }
            }
        }
        // A retried failure with an exception stops here and leaves the dialog and listener to the
        // fallback call. With e null, the failure is still reported below.
        if (retry && (e != null)) {
            return;
        }
        // A null host makes hideLoading throw; the exception is swallowed so the failure is still
        // processed.
        try {
            apiCall.host.hideLoading();
        } catch (NullPointerException ignore) {
        }
        if ((call != null) && (e != null)) {
            String url = call.request().url().toString();
            String msg = e.getLocalizedMessage();
            if ((url != null) && (msg != null)) {
                int len = msg.length();
                if (len > 4096) {
                    msg = msg.substring(0, 4096);
                }
                AppLogger.log(url);
                AppLogger.writeLog(url, ">>>  [" + len + "] " + "\r\n" + msg + "\r\n" + "\r\n");
            }
        }
        // Connectivity picks the synthetic code: -200 with the parse-error text when online, -201
        // with the no-network hint when offline.
        if (ApiClient.isNetworkAvailable(Xnw.context)) {
            result = buildResult(-200, parseErrorMessage);
        } else {
            result = buildResult(-201, Xnw.context.getString(R.string.hint_no_network));
        }
        // Nothing is delivered if there is no listener or the activity is gone or finishing.
        // NoNetworkNotifier then reports -404 to the listener, while the host message comes from
        // result.
        ResponseListener listener = apiCall.getResponseListener();
        if (listener != null) {
            final int code = result.getErrorCode();
            final Activity activity = this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new NoNetworkNotifier(this, listener, activity));
            }
        }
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

    /**
     * Creates a server-style body {"errcode":…,"msg":…} and parses it with the same Gson setup, so
     * the value has the type getResponseType returns. A JSON syntax error yields null, and a
     * JSONException or NullPointerException falls back to a plain ApiResponse.
     */
    public final ApiResponse buildResult(int errcode, String msg) {
        try {
            JSONStringer json = new JSONStringer();
            json.object();
            json.key("errcode").value(errcode);
            json.key("msg").value(msg);
            json.endObject();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Long.class, new LongDeserializer())
                    .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                    .registerTypeAdapter(Float.class, new FloatDeserializer())
                    .registerTypeAdapter(String.class, new StringDeserializer())
                    .registerTypeAdapter(List.class, new ListDeserializer())
                    .registerTypeAdapter(ArrayList.class, new ArrayListDeserializer())
                    .disableHtmlEscaping()
                    .create();
            String body = json.toString();
            Type type = getResponseType();
            ApiResponse result = null;
            try {
                result = gson.fromJson(body, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return result;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ApiResponse();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            apiCall.host.hideLoading();
        } catch (NullPointerException ignore) {
        }
        // Without a listener the body is never read and result keeps its previous value.
        ResponseListener listener = apiCall.getResponseListener();
        if (listener != null) {
            String body = null;
            try {
                body = response.body().string();
                // Text before the first JSON_START_PATTERN match is dropped. A body with no match,
                // or one that cannot be read, becomes empty.
                Matcher matcher = TypedCallback.JSON_START_PATTERN.matcher(body);
                if (matcher.find()) {
                    int start = matcher.start();
                    if (start > 0) {
                        body = body.substring(start);
                    }
                } else {
                    body = "";
                }
            } catch (NullPointerException | IOException e) {
                body = "";
            }

            boolean rc = false;
            // An empty body, or one without '{', is never passed to Gson and becomes a -202
            // parse-error result directly.
            if (ApiClient.isNotEmpty(body) && (body.indexOf('{') >= 0)) {
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Long.class, new LongDeserializer())
                            .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                            .registerTypeAdapter(Float.class, new FloatDeserializer())
                            .registerTypeAdapter(String.class, new StringDeserializer())
                            .registerTypeAdapter(List.class, new ListDeserializer())
                            .registerTypeAdapter(ArrayList.class, new ArrayListDeserializer())
                            .disableHtmlEscaping()
                            .create();
                    Type type = getResponseType();
                    try {
                        result = gson.fromJson(body, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        result = null;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // A Gson failure or a null parse also becomes -202, so the code below reports
                // success only when the server's own errcode is 0.
                if (null == result) {
                    result = buildResult(-202, parseErrorMessage);
                }
                if (result.getErrorCode() == 0) {
                    rc = true;
                }
            } else {
                result = buildResult(-202, parseErrorMessage);
            }
            if (rc) {
                ApiResponse result1 = result;
            }

            // If the activity is gone or finishing, neither notifier runs and the listener is
            // never called.
            Activity activity = getActivity();
            if (activity != null) {
                final int code = result.getErrorCode();
                if (code == 0) {  // 等于0表示成功
                    activity.runOnUiThread(new SuccessNotifier(this, listener));
                } else {
                    activity.runOnUiThread(new FailureNotifier(this, listener));
                }
            }
        }
    }
}
