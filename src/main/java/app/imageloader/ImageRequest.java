/*
 * Describes one bitmap load: the URL, the target width and height, and the requesting Context. The
 * Context is held only through a WeakReference, so the request does not keep it alive, and the
 * reference may already be empty when a result arrives.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public class ImageRequest {
    public final String url;
    public final int width;
    public final int height;
    public LoadingDialog dialog;
    public final WeakReference<Context> contextRef;


    public ImageRequest(Context context, String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.contextRef = new WeakReference<>(context);
    }

    public void deliverBitmap(final Bitmap bitmap) {
        throw null;
    }


}
