package app.photo;

/**
 * Receives an upload's intermediate URL and its final id and two image strings, as dispatched by
 * CdnUploadManager.
 */
public interface UploadCallback {
    void onUrl(String url);

    void onComplete(long id, String image, String image1);
}
