/*
 * Shared base for OkHttp response handlers. It holds the issuing ApiCall, extracts the JSON object
 * text from a response body, and on failure decides whether a fallback call takes over. Subclasses
 * keep the parsed object in json.
 */
package app.net.request;

import app.site.SiteConfig;
import app.site.SiteTimestamp;
import common.util.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/*
处理 执行和结果 回调
 */
public abstract class ApiCallback implements Callback {
    /**
     * Matches an opening brace followed by optional whitespace and a double quote, the start of an
     * object with a key; an empty {} does not match.
     */
    public final static Pattern JSON_START_PATTERN = Pattern.compile("\\{\\s*\\\"");
    public final ApiCall apiCall;

    public JSONObject json;

    public ApiCallback(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    public String extractJson(Response response) {
        try {
            String resp = response.body().string();
            Matcher matcher = JSON_START_PATTERN.matcher(resp);
            if (matcher.find()) {
                int startIndex = matcher.start();
                // Leading text is cut off, so abc{"a":1} becomes {"a":1}. No match, a null body or
                // an I/O error returns an empty string.
                if (startIndex > 0) {
                    return resp.substring(startIndex);
                }
                return resp;
            }
        } catch (NullPointerException | IOException e) {
            // ignore
        }
        return "";
    }

    public boolean retryOnFailure(Call call, IOException e) {
        // 空call
        if (call == null) {
            return false;
        }

        // 空主机
        ApiHost host = apiCall.host;
        if (host == null) {
            return false;
        }

        // Activity不可用
        if (!ApiClient.isActivityValid(host.getActivity())) {
            return false;
        }

        // 获取call的请求url
        String url = call.request().url().toString();
        // This runs for every failure that gets this far, before the API-site check.
        SiteTimestamp.updateSiteTimestamp(url);

        if (!SiteConfig.isApiSite(url)) {
            return false;
        }

        // 获取后备的call并执行
        ApiCall fallbackCall = apiCall.getFallbackCall();
        if (fallbackCall != null) {
            fallbackCall.execute();
        }

        // True is returned even when getFallbackCall gives null, so the caller skips its own
        // failure handling either way.
        return true;
    }
}
