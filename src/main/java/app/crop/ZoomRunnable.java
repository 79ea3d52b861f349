package app.crop;

import com.drarotix.arith.crop.ImageViewTouchBase;

public class ZoomRunnable implements Runnable {
    public final float now;
    public final long startTime;
    public final float startZoom;
    public final float end;
    public final float targetX;
    public final float targetY;
    public final ImageViewTouchBase v;

    public ZoomRunnable(ImageViewTouchBase imageViewTouchBase, float now, long startTime, float startZoom,
            float end, float targetX, float targetY) {
        this.v = imageViewTouchBase;
        this.now = now;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.end = end;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // now is the duration in ms and end the zoom step per ms. With now 300, startZoom 1 and
        // end 0.002, the zoom reaches 1.6 at 300 ms.
        float zoom = Math.min(now, currentTime - startTime);
        float newZoom = startZoom + zoom * end;
        v.zoomTo(newZoom, targetX, targetY);
        // Reposts until the elapsed time reaches now, so the last call lands exactly on the final
        // zoom.
        if (zoom < now) {
			v.handler.post(this);
        }
    }
}
