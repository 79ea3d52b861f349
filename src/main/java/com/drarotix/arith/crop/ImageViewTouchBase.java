/*
 * ImageView in matrix mode that fits a RotatedBitmap to the view, with zoom and pan on top.
 * applyRotatedBitmap builds the base matrix from bitmap, rotation and view size, and waits for the
 * first layout when the view has no width. zoomTo and center change only the supp matrix. Every
 * change ends in updateImageMatrix, which subclasses extend.
 */
package com.drarotix.arith.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.crop.BitmapSetRunnable;
import app.crop.RotatedBitmap;

/**
 * An ImageView that shows a RotatedBitmap fitted and centred in the view (the base matrix) under a
 * zoom and pan (the supp matrix); its image matrix is the two together.
 */
public class ImageViewTouchBase extends ImageView {
    public final Handler handler = new Handler();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public RotatedBitmap bitmapDisplayed = new RotatedBitmap(null);
    private Runnable pendingLayout;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public RotatedBitmap getBitmap() {
        return bitmapDisplayed;
    }

    /**
     * Shows bitmap turned by rotation degrees; resetSupp drops any zoom and pan.
     */
    public void setImageBitmap(Bitmap bitmap, int rotation, boolean resetSupp) {
        applyRotatedBitmap(this, new RotatedBitmap(bitmap, rotation), resetSupp);
    }

    /**
     * The bitmap shows at once; before the view has a size it is fitted at the first layout.
     */
    public static void applyRotatedBitmap(ImageViewTouchBase view, RotatedBitmap bitmap, boolean resetSupp) {
        view.bitmapDisplayed = bitmap;
        view.setImageBitmap(bitmap.bitmap);
        // Fitting needs the view's size, so until layout the request is stored for onLayout to
        // run. The bitmap is already shown by then.
        if (view.getWidth() <= 0) {
            view.pendingLayout = new BitmapSetRunnable(view, bitmap, resetSupp);
            return;
        }
        view.baseMatrix.reset();
        Bitmap b = bitmap.bitmap;
        if (b != null) {
            // A quarter turn swaps width and height. Rotation 90 gives 1, which is odd, so the
            // bitmap counts as turned, and -90 gives -1, also turned; 180 gives 2, so it does not.
            boolean turned = (bitmap.rotation / 90) % 2 != 0;
            float w = turned ? b.getHeight() : b.getWidth();
            float h = turned ? b.getWidth() : b.getHeight();
            // The fit scale is the smaller ratio: a 4000 by 3000 bitmap turned 90 in a 1080 by
            // 1920 view gives min(0.36, 0.48) = 0.36 and shows 1080 by 1440.
            float scale = Math.min(view.getWidth() / w, view.getHeight() / h);
            // Each post step is applied after the previous: move the bitmap's centre to the
            // origin, rotate about it, scale, then move it to the view's centre.
            view.baseMatrix.postTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
            view.baseMatrix.postRotate(bitmap.rotation);
            view.baseMatrix.postScale(scale, scale);
            view.baseMatrix.postTranslate(view.getWidth() / 2f, view.getHeight() / 2f);
        }
        if (resetSupp) {
            view.suppMatrix.reset();
        }
        view.updateImageMatrix();
    }

    /** Drops the bitmap, so nothing is drawn from it once it is recycled. */
    public void resetView() {
        setImageBitmap(null, 0, true);
    }

    /** Base then supp: maps bitmap pixels to view pixels. */
    @Override
    public Matrix getImageMatrix() {
        // A new matrix each call, so callers may change it freely. Supp comes after base, so zoom
        // and pan act in view coordinates.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        return m;
    }

    protected void updateImageMatrix() {
        setImageMatrix(getImageMatrix());
    }

    /** The zoom of the supp matrix; 1 when not zoomed. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms to scale around (centerX, centerY), then keeps the picture in view.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        // The target is absolute: zoomTo with scale 2 at a current scale of 1.5 posts a factor of
        // 1.333.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        updateImageMatrix();
        center(true, true);
    }

    /**
     * A side smaller than the view is centred; a larger one is moved so no gap shows at its edges.
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap b = bitmapDisplayed.bitmap;
        if (b == null) {
            return;
        }
        RectF rect = new RectF(0, 0, b.getWidth(), b.getHeight());
        getImageMatrix().mapRect(rect);
        float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
        suppMatrix.postTranslate(dx, dy);
        updateImageMatrix();
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            // Examples in a 1000-pixel view: a side spanning 100..700 moves by 100 to 200..800. A
            // larger side spanning -500..900 moves by 100 to -400..1000, so its end meets the
            // edge.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = pendingLayout;
        // Cleared before running, so a runnable that stores a new one keeps it for the next
        // layout.
        pendingLayout = null;
        if (r != null) {
            r.run();
        }
    }
}
