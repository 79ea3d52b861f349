/*
 * Handler-side half of a hand-off with WaitForUpdateRunnable. If the given bitmap differs from the
 * activity's source, it shows it in the crop view, recycles the old source and replaces it. It
 * recenters the view at scale 1, then counts down the latch so the waiting thread resumes.
 */
package app.crop;

import android.graphics.Bitmap;

import com.drarotix.arith.crop.CropImageActivity;

import java.util.concurrent.CountDownLatch;

public class UpdateBitmapTask implements Runnable {
	public final Bitmap bitmap;
	public final CountDownLatch latch;
	public final WaitForUpdateRunnable owner;

	public UpdateBitmapTask(WaitForUpdateRunnable waitForUpdateRunnable,
			Bitmap bitmap, CountDownLatch latch) {
		this.owner = waitForUpdateRunnable;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run() {
		if (bitmap != CropImageActivity.getSourceBitmap(owner.activity) && bitmap != null) {
			CropImageActivity.getCropImageView(owner.activity).setImageBitmap(bitmap, 0,
					true);
			CropImageActivity.getSourceBitmap(owner.activity).recycle();
			CropImageActivity.setSourceBitmap(owner.activity, bitmap);
		}

		if (CropImageActivity.getCropImageView(owner.activity).getScale() == 1F) {
			CropImageActivity.getCropImageView(owner.activity).center(true, true);
		}
		latch.countDown();
	}
}
