/*
 * Wraps a single call to ImageViewTouchBase.applyRotatedBitmap in a Runnable. It captures the
 * view, the rotated bitmap and the animate flag so the call can be posted and run later.
 */
package app.crop;

import com.drarotix.arith.crop.ImageViewTouchBase;

public class BitmapSetRunnable implements Runnable {
    public final boolean animate;
    public final RotatedBitmap bitmap;
    public final ImageViewTouchBase view;

    public BitmapSetRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmap bitmap, boolean animate) {
        this.view = imageViewTouchBase;
        this.bitmap = bitmap;
        this.animate = animate;
    }

    @Override
    public void run() {
        ImageViewTouchBase.applyRotatedBitmap(view, bitmap, animate);
    }
}
