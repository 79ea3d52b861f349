/*
 * Connects a Glide load to an ImageRequest. A fixed-size SimpleTarget passes the loaded bitmap to
 * deliverBitmap, or null when loading fails, so the request learns of success and failure through
 * the same method.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    public final ImageRequest request;

    public ImageTarget(ImageRequest request, int width, int height) {
        super(width, height);
        this.request = request;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        request.deliverBitmap(resource);
    }

    @Override
    public void onLoadFailed(Drawable error) {
        request.deliverBitmap(null);
    }


}
