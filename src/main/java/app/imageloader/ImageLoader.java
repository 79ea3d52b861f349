/*
 * Downloads an image URL asynchronously with a single OkHttpClient per loader. loadImage builds a
 * GET request and enqueues it, returning at once, and FileDownloadCallback receives the response
 * together with the local file path and the caller's Callback.
 */
package app.imageloader;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ImageLoader {
    public static ImageLoader instance;
    public final OkHttpClient client = new OkHttpClient.Builder().build();

    public void loadImage(String url, String localFilePath, final Callback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new FileDownloadCallback(this, callback, localFilePath));
    }

    public interface Callback {
        void onProgress(int progress);

        void onFailure();
    }
}
