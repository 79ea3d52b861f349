/*
 * Runs on the activity's handler after CropInitializer has captured the image matrix. It builds
 * the crop highlight and redraws the view. When the view holds exactly one highlight, it makes
 * that the activity's active highlight and marks it ready.
 */
package app.crop;

import com.drarotix.arith.crop.CropImageActivity;

public class SetupRunnable implements Runnable {
	public final CropInitializer owner;

	public SetupRunnable(CropInitializer cropInitializer) {
		this.owner = cropInitializer;
	}

	@Override
	public void run() {
		CropInitializer.runSetup(owner);
		CropImageActivity.getCropImageView(owner.activity).invalidate();

		if (CropImageActivity.getCropImageView(owner.activity).highlightViews.size() == 1) {
			CropImageActivity.setHighlightView(owner.activity, CropImageActivity.getCropImageView(owner.activity).highlightViews.get(0));
			CropImageActivity.getHighlightView(owner.activity).ready = true;
		}
	}
}
