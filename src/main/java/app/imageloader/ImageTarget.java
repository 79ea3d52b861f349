package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageTarget extends b.b.a.g.a.f_2 {
    public final ImageRequest request;

    public ImageTarget(ImageRequest request, int width, int height) {
        super(width, height);
        this.request = request;
    }

    @Override
    public void a(Object resource, b.b.a.g.b.b_2 transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        request.deliverBitmap(resourceBitmap);
    }

    /**
     * A failed load is still passed on, as a null bitmap, so the request hears of every outcome.
     */
    @Override
    public void a(Drawable error) {
        request.deliverBitmap(null);
    }


}
