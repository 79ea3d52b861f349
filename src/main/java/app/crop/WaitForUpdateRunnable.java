/*
 * Posts an UpdateBitmapTask with the current source bitmap to the activity's handler, waits on a
 * one-count latch until that task has run, then runs the crop runnable on this thread. If run on
 * the handler's own thread, the wait would never end.
 */
package app.crop;

import android.graphics.Bitmap;

import com.drarotix.arith.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

public class WaitForUpdateRunnable implements Runnable {

	public final CropImageActivity activity;

	public WaitForUpdateRunnable(CropImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CountDownLatch latch = new CountDownLatch(1);
		Bitmap bitmap = CropImageActivity.getSourceBitmap(activity);
		CropImageActivity.getHandler(activity).post(
				new UpdateBitmapTask(this, bitmap, latch));
		try {
			latch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		CropImageActivity.getCropRunnable(activity).run();
	}
}
