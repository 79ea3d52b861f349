package app.imageloader;

import d.E;
import d.G;
import d.H;

public final class ImageLoader {
    public static ImageLoader instance;
    public final E client = new E(new E.a_2());

    /**
     * Builds a request for url; localFilePath and callback travel with the FileDownloadCallback
     * given to the call.
     */
    public void loadImage(String url, String localFilePath, final Callback callback) {
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a(url);

        H request = requestBuilder.a();
        d.f_2 call = client.a(request);
        ((G) call).a(new FileDownloadCallback(this, callback, localFilePath));
    }

    public interface Callback {
    }
}
