package app.crop;

import com.drarotix.arith.crop.ImageViewTouchBase;

public class ZoomRunnable implements Runnable {
    public final float durationMs;
    public final long startTime;
    public final float startZoom;
    public final float incrementPerMs;
    public final float targetX;
    public final float targetY;
    public final ImageViewTouchBase view;

    public ZoomRunnable(ImageViewTouchBase imageViewTouchBase, float durationMs, long startTime, float startZoom,
            float incrementPerMs, float targetX, float targetY) {
        this.view = imageViewTouchBase;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.incrementPerMs = incrementPerMs;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // With durationMs 300, startZoom 1 and incrementPerMs 0.002, the zoom reaches 1.6 at
        // 300 ms.
        float elapsedMs = Math.min(durationMs, currentTime - startTime);
        float newZoom = startZoom + elapsedMs * incrementPerMs;
        view.zoomTo(newZoom, targetX, targetY);
        // Reposts until the elapsed time reaches durationMs, so the last call lands exactly on the
        // final zoom.
        if (elapsedMs < durationMs) {
			view.handler.post(this);
        }
    }
}
