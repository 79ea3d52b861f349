/*
 * Builds the default crop rectangle for the crop activity's image. run reads the image view's
 * current matrix, then posts a SetupRunnable to the activity's handler, which calls setupCropView.
 * run must therefore come first, because setup copies the stored matrix. The rectangle is sized
 * from the rotated bitmap and the requested aspect, centered, and added to the view as a
 * highlight.
 */
package app.crop;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.drarotix.arith.R;
import com.drarotix.arith.crop.CropImageActivity;

public class CropInitializer implements Runnable {
	/**
	 * Captured by run before setup is posted; setupCropView copies it into the highlight's
	 * transform.
	 */
	public Matrix imageMatrix;
	public final CropImageActivity activity;

	public CropInitializer(CropImageActivity activity) {
		super();
		this.activity = activity;
	}

	public static void runSetup(CropInitializer owner) {
		owner.setupCropView();
	}

	@Override
	public void run() {
		imageMatrix = CropImageActivity.getCropImageView(activity).getImageMatrix();
		CropImageActivity.getHandler(activity).post(
				new SetupRunnable(this));
	}

	/***
	 * Setup the view that shows a cropping rectangle.
	 */
	public final void setupCropView() {
		CropHighlightView hv = new CropHighlightView(CropImageActivity.getCropImageView(activity));

		final int bitmapWidth = CropImageActivity.getCropImageView(activity).getBitmap().getRotatedWidth();
		final int bitmapHeight = CropImageActivity.getCropImageView(activity).getBitmap().getRotatedHeight();

		Rect imageRect = new Rect(0, 0, bitmapWidth, bitmapHeight);

		// Make the default size about 4/5 of the width or height
		int cropWidth = Math.min(bitmapHeight, bitmapWidth) * 4 / 5;
		int height = Math.min(bitmapHeight, bitmapWidth) * 4 / 5;

		// When both aspect values are nonzero, the longer aspect side keeps the 4/5 size and the
		// other shrinks. With aspect 16:9 and 480, height becomes 480 * 9 / 16 = 270. A zero in
		// either value leaves a square.
		if (CropImageActivity.getAspectX(activity) != 0 && CropImageActivity.getAspectY(activity) != 0) {
			if (CropImageActivity.getAspectX(activity) > CropImageActivity.getAspectY(activity)) {
				height = cropWidth * CropImageActivity.getAspectY(activity)
						/ CropImageActivity.getAspectX(activity);
			} else {
				cropWidth = height * CropImageActivity.getAspectX(activity)
						/ CropImageActivity.getAspectY(activity);
			}
		}

		// center the crop rectangle
		int x = (bitmapWidth - cropWidth) / 2;
		// Integer halves of the leftover space: for a 1000-wide bitmap and a 480-wide crop, x =
		// 520 / 2 = 260.
		int y = (bitmapHeight - height) / 2;

		RectF cropRect = new RectF(x, y, x + cropWidth, y + height);

		boolean aspectFixed = CropImageActivity.getAspectX(activity) != 0
				&& CropImageActivity.getAspectY(activity) != 0;
		hv.transform = new Matrix(imageMatrix);
		hv.cropRect = cropRect;
		hv.imageRect = new RectF(imageRect);
		hv.aspectFixed = aspectFixed;
		hv.dragging = false;
		// Taken from the final rectangle, so 480 by 270 gives about 1.78; it is set even when
		// aspectFixed is false.
		hv.aspectRatio = hv.cropRect.width() / hv.cropRect.height();
		hv.displayRect = hv.getDisplayRect();
		hv.paintOutLine.setARGB(125, 50, 50, 50);
		hv.paintTransparent.setARGB(125, 50, 50, 50);
		hv.paintCross.setStrokeWidth(3.0F);
		hv.paintCross.setStyle(Paint.Style.STROKE);
		hv.paintCross.setAntiAlias(true);
		hv.mode = CropHighlightView.Mode.None;
		Resources resources = hv.view.getResources();
		hv.handleWidth = resources.getDrawable(R.drawable.camera_crop_width);
		hv.handleHeight = resources.getDrawable(R.drawable.camera_crop_height);
		hv.indicator = resources.getDrawable(R.drawable.indicator_autocrop);
		CropImageActivity.getCropImageView(activity).addHighlightView(hv);
	}
}
