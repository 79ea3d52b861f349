/*
 * Base for one network request. The constructor stores the host, params and weakly held result
 * receivers and announces the call to the host. execute then builds an OkHttp client, chooses a
 * response handler, sends the params as a POST form and enqueues the call. Subclasses supply
 * createHandler for JSON callbacks and getFallbackCall for retries, and may override
 * createCallback so that a typed listener takes precedence.
 */
package app.net.request;

import app.net.log.AppLogger;
import app.net.request.response.ResponseListener;
import app.net.request.response.TypedCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/*
网络调用的封装，每一个接口需要对应继承它。
1、host：调用执行的主机，可为空
2、parameters：请求的path和参数
3、listeners：处理调用结果后的回调
 */
public abstract class ApiCall {
    public final ApiHost host;
    public final Params params;
    /**
     * Both receivers are held weakly, so one with no other strong reference may be collected
     * before the response arrives, and the getters then return null.
     */
    public final WeakReference<ResponseListener> responseListenerRef;
    public final WeakReference<JsonCallback> callbackRef;
    public Call call;

    public ApiCall(ApiHost host, Params params, ResponseListener responseListener, JsonCallback callback) {
        this.host = host;
        this.params = params;
        responseListenerRef = responseListener == null ? null : new WeakReference<ResponseListener>(responseListener);
        callbackRef = callback == null ? null : new WeakReference<JsonCallback>(callback);

        if (host != null) {
            host.onCallStart(this);
        }
    }

    public JsonCallback getCallback() {
        return callbackRef == null ? null : callbackRef.get();
    }

    public ResponseListener getResponseListener() {
        return responseListenerRef == null ? null : responseListenerRef.get();
    }

    public void execute() {
        if (params == null) {
            return;
        }

        if (host != null) {
            host.showLoading();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS); // 连接超时时间
        builder.readTimeout(20L, TimeUnit.SECONDS); // 读取超时时间
        builder.writeTimeout(20L, TimeUnit.SECONDS); // 写入超时时间

        // 初始化client
        OkHttpClient client = builder.build();

        Callback handler = null;
        ResponseListener listener = getResponseListener();
        if (listener != null) {
            // A typed handler is tried first, but the default createCallback returns null, so the
            // JSON handler below is used unless a subclass overrides it.
            handler = createCallback(host, params, listener);
        }
        // 没有则init一个默认的handler
        if (handler == null) {
            handler = createHandler(host, params, getCallback());
        }

        if (handler == null) {
            return;
        }

        // OkHttp3构建请求Request对象（形参判断）
        Request request;
        try {
            Request.Builder rb = new Request.Builder();
            // params must be a RequestParams; a malformed URL makes rb.url throw
            // IllegalArgumentException, which is handled below.
            rb.url(((RequestParams) params).getUrl());
            // 记录请求的路径 和 接口参数
            AppLogger.writeLog(((RequestParams) params).getUrl(), ((RequestParams) params).queryBuilder.toString());
            // POST请求携带formBuilder构建好的formBody
            rb.method("POST", ((RequestParams) params).formBuilder.build());
            request = rb.build();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            // This failure is reported synchronously on the calling thread with a null call, so
            // for an ApiCallback handler retryOnFailure returns false and no fallback runs.
            handler.onFailure(null, new IOException(exception.getMessage()));
            return;
        }

        // newCall创建网络请求call，enqueue() 异步回调
        call = client.newCall(request);
        // OkHttp invokes the handler on its own worker thread, so handlers must move UI work to
        // the main thread themselves.
        call.enqueue(handler);
    }

    // 这个方法定义了响应结果的接收类型
    public TypedCallback createCallback(ApiHost host, Params params, ResponseListener listener) {
        return null;
    }

    public abstract ApiCallback createHandler(ApiHost host, Params params, JsonCallback callback);

    public abstract ApiCall getFallbackCall();
}
