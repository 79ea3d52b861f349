/*
 * Collects request parameters twice. formBuilder becomes the POST body in ApiCall.execute, and
 * queryBuilder keeps a key=value& copy for the request log. Subclasses provide the URL through
 * getUrl.
 */
package app.net.request;

import okhttp3.FormBody;

/*
Params基类
 */
public abstract class RequestParams implements Params {
    /**
     * 请求接口的基本参数
     */
    public final FormBody.Builder formBuilder = new FormBody.Builder();
    public final StringBuilder queryBuilder = new StringBuilder();

    public RequestParams addParam(String key, String value) {
        if (key != null && value != null) {
            formBuilder.add(key, value);
            // Pairs with a null key or value are skipped. Duplicate keys are both kept, and the
            // log copy is not URL-encoded: id=7 followed by n=2 gives id=7&n=2&.
            queryBuilder.append(key).append("=").append(value).append("&");
        }
        return this;
    }

    /** Kotlin callers write url["key"] = value. */
    public void set(String key, String value) {
        addParam(key, value);
    }

    public void set(String key, long value) {
        addLongParam(key, value);
    }

    public RequestParams addLongParam(String key, long value) {
        // The numeric variants skip a pair only when its key is null.
        if (key == null) {
            return this;
        }

        formBuilder.add(key, String.valueOf(value));
        queryBuilder.append(key).append("=").append(value).append("&");
        return this;
    }

    public RequestParams addIntParam(String key, int value) {
        if (key == null) {
            return this;
        }

        formBuilder.add(key, String.valueOf(value));
        queryBuilder.append(key).append("=").append(value).append("&");

        return this;
    }

    public abstract String getUrl();
}
