/*
 * Holds the state of one crop rectangle drawn over an image: the rectangle in image coordinates,
 * the matrix that maps it onto the screen, paints, handle drawables, and mode and readiness flags.
 * Setup code fills the public fields after construction. transform and cropRect must be set before
 * getDisplayRect or updateDisplayRect is called.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CropHighlightView {

    public enum Mode {
        None, Move, Grow
    }

    /**
     * Kept in bitmap coordinates; getDisplayRect maps it to screen space and getCropRect truncates
     * it to whole pixels.
     */
    public RectF cropRect; // real Rect, the output
    public Matrix transform;
    public Rect displayRect;
    public RectF imageRect;

    public boolean aspectFixed;

    public boolean enabled;
    public boolean ready;

    public Mode mode = Mode.None;

    public boolean dragging;

    public float aspectRatio; // cropRect.width/cropRect.height

    public final Paint paintOutLine = new Paint();
    public final Paint paintTransparent = new Paint();
    public final Paint paintCross = new Paint();

    public View view;

    public Drawable indicator;
    public Drawable handleWidth;
    public Drawable handleHeight;

    public CropHighlightView(View view) {
        aspectFixed = false;
        dragging = false;
        this.view = view;
    }

    // crop rectangle mapped to screen coordinates
    public final Rect getDisplayRect() {
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

        transform.mapRect(r);

        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public Rect getCropRect() {
		// The casts truncate, so a left edge of 10.7 becomes 10, whereas getDisplayRect rounds it
		// to 11.
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    public boolean isReady() {
        return ready;
    }

    public void updateDisplayRect() {
        displayRect = getDisplayRect();
    }
}
