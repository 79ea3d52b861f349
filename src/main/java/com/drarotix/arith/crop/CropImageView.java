/*
 * Draws crop highlights over the picture that ImageViewTouchBase fits and zooms, and turns touches
 * into moves or resizes of them. Touch down picks a highlight by edge or inside hit. Each move
 * converts the finger's step to picture pixels, changes cropRect and recomputes displayRect.
 * Whenever the image matrix changes, each highlight's transform is refreshed.
 */
package com.drarotix.arith.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.crop.CropHighlightView;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's picture with its crop highlights: outside each highlight is dimmed, the
 * outline and indicator are drawn, and while resizing the edge handles. A finger inside a
 * highlight moves it; one on an edge grows or shrinks it about its centre, at its aspect ratio
 * when that is fixed. The crop always stays inside the picture.
 */
public class CropImageView extends ImageViewTouchBase {
    /**
     * Bit flags, so a touch near a corner carries two sides, for example LEFT | TOP = 5. MOVE is
     * used alone, and only when no side is hit.
     */
    private static final int LEFT = 1, RIGHT = 2, TOP = 4, BOTTOM = 8, MOVE = 16;
    private static final float MIN_SIZE = 25f;

    public CropImageActivity activity;
    public final List<CropHighlightView> highlightViews = new ArrayList<>();
    private CropHighlightView motionView;
    private int motionEdges;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHighlightView(CropHighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    // Highlights follow the picture when it is fitted, zoomed or moved.
    @Override
    protected void updateImageMatrix() {
        super.updateImageMatrix();
        for (CropHighlightView hv : highlightViews) {
            if (hv.transform != null) {
                hv.transform.set(getImageMatrix());
                hv.updateDisplayRect();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropHighlightView hv : highlightViews) {
            Rect r = hv.displayRect;
            canvas.drawRect(0, 0, getWidth(), r.top, hv.paintTransparent);
            canvas.drawRect(0, r.bottom, getWidth(), getHeight(), hv.paintTransparent);
            canvas.drawRect(0, r.top, r.left, r.bottom, hv.paintTransparent);
            canvas.drawRect(r.right, r.top, getWidth(), r.bottom, hv.paintTransparent);
            canvas.drawRect(r, hv.paintCross);
            if (hv.mode == CropHighlightView.Mode.Grow) {
                drawAt(canvas, hv.handleWidth, r.left, r.centerY());
                drawAt(canvas, hv.handleWidth, r.right, r.centerY());
                drawAt(canvas, hv.handleHeight, r.centerX(), r.top);
                drawAt(canvas, hv.handleHeight, r.centerX(), r.bottom);
            } else if (hv.mode == CropHighlightView.Mode.None) {
                drawAt(canvas, hv.indicator, r.centerX(), r.centerY());
            }
        }
    }

    private static void drawAt(Canvas canvas, Drawable d, int x, int y) {
        if (d == null) {
            return;
        }
        // Centres the drawable on (x, y) at its intrinsic size. An odd size loses a pixel: a width
        // of 21 gives a half of 10 and bounds 20 wide.
        int w = d.getIntrinsicWidth() / 2;
        int h = d.getIntrinsicHeight() / 2;
        d.setBounds(x - w, y - h, x + w, y + h);
        d.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while cropping means this view does not take the gesture, so no
        // highlight starts or continues a drag.
        if (activity != null && activity.cropping) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first hit highlight in list order wins, and the break leaves only the loop.
                // A touch that hits none leaves motionView null.
                for (CropHighlightView hv : highlightViews) {
                    int edges = hitEdges(hv, x, y);
                    if (edges != 0) {
                        motionView = hv;
                        motionEdges = edges;
                        hv.mode = edges == MOVE ? CropHighlightView.Mode.Move : CropHighlightView.Mode.Grow;
                        hv.dragging = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionView != null) {
                    handleMotion(motionView, motionEdges, x - lastX, y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (motionView != null) {
                    motionView.mode = CropHighlightView.Mode.None;
                    motionView.dragging = false;
                    motionView = null;
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int hitEdges(CropHighlightView hv, float x, float y) {
        Rect r = hv.displayRect;
        float slop = 16 * getResources().getDisplayMetrics().density;
        boolean inX = x >= r.left - slop && x < r.right + slop;
        boolean inY = y >= r.top - slop && y < r.bottom + slop;
        int edges = 0;
        // Take a rect spanning 100..300 by 100..200 with slop 32. A touch at (110, 105) is near
        // left and top, giving LEFT | TOP. One at (200, 150) is near no edge but inside, giving
        // MOVE. A rect narrower than twice the slop can get both LEFT and RIGHT.
        if (inY && Math.abs(r.left - x) < slop) edges |= LEFT;
        if (inY && Math.abs(r.right - x) < slop) edges |= RIGHT;
        if (inX && Math.abs(r.top - y) < slop) edges |= TOP;
        if (inX && Math.abs(r.bottom - y) < slop) edges |= BOTTOM;
        if (edges == 0 && r.contains((int) x, (int) y)) edges = MOVE;
        return edges;
    }

    /** dx and dy are in view pixels; the crop rectangle is in picture pixels. */
    private void handleMotion(CropHighlightView hv, int edges, float dx, float dy) {
        RectF crop = new RectF(hv.cropRect);
        // Scales the step into picture pixels: a crop 800 wide shown 400 wide turns 10 view pixels
        // into 20. The max of 1 avoids dividing by zero on an empty display rect.
        dx *= crop.width() / Math.max(1, hv.displayRect.width());
        dy *= crop.height() / Math.max(1, hv.displayRect.height());
        if (edges == MOVE) {
            crop.offset(dx, dy);
        } else {
            float dw = (edges & LEFT) != 0 ? -dx : (edges & RIGHT) != 0 ? dx : 0;
            float dh = (edges & TOP) != 0 ? -dy : (edges & BOTTOM) != 0 ? dy : 0;
            if (hv.aspectFixed) {
                if (dw != 0) {
                    // With a fixed ratio the horizontal change leads, so a 2:1 ratio turns dw 10
                    // into dh 5. Only a drag of the top or bottom alone lets dh set dw; on a
                    // corner the vertical step is overridden.
                    dh = dw / hv.aspectRatio;
                } else {
                    dw = dh * hv.aspectRatio;
                }
            }
            // A negative inset grows each side by dw and dh, about the centre: a 200 by 100 crop
            // with dw 10 and dh 5 becomes 220 by 110.
            crop.inset(-dw, -dh);
            // A resize out of range is dropped, not clamped, so a fast drag past a limit leaves
            // the crop as it was. Moves skip this check.
            if (crop.width() < MIN_SIZE || crop.height() < MIN_SIZE
                    || crop.width() > hv.imageRect.width() || crop.height() > hv.imageRect.height()) {
                return;
            }
        }
        // Shifts the crop back inside the picture. With the picture spanning 0..1000 across, a
        // crop at 950..1050 moves by -50 to 900..1000, and one already inside does not move.
        crop.offset(Math.max(0, hv.imageRect.left - crop.left) + Math.min(0, hv.imageRect.right - crop.right),
                Math.max(0, hv.imageRect.top - crop.top) + Math.min(0, hv.imageRect.bottom - crop.bottom));
        hv.cropRect.set(crop);
        hv.updateDisplayRect();
    }
}
