/*
 * Loads the bitmap to crop from the intent's photoPath extra, trying a cached rotated PNG first
 * when the photo reports a nonzero rotation. If that load fails, it loads the original, rotates
 * it, makes the rotated bitmap the activity's source and writes it to the cache. It then posts
 * FinishRunnable to the activity's handler to start cropping.
 */
package app.crop;

import android.content.Intent;
import android.graphics.Bitmap;

import app.config.AppConstants;
import app.photo.BitmapLoader;

import com.drarotix.arith.crop.CropImageActivity;
import com.drarotix.qun.lava;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class LoadImageTask implements Runnable {
	public final CropImageActivity activity;
	public final Intent intent;

	public LoadImageTask(CropImageActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		String photoPath = intent.getStringExtra("photoPath");

		int degree = BitmapLoader.getInDegree(photoPath);
		String path = photoPath;
		if (degree != 0) {
			// rotated copies are cached under <imageDir>/degree/<md5>.png
			String dir = AppConstants.imageDir + File.separator + "degree"
					+ File.separator;
			path = dir;
			try {
				File dirF = new File(dir);
				if (!dirF.exists()) {
					dirF.mkdirs();
				}
				path = dir + lava.LavaAgntMD5(photoPath.getBytes("UTF-8")) + ".png";
				File nf = new File(path);
				File pf = new File(photoPath);
				// A cached copy older than the source photo is deleted, so the load below misses
				// and the copy is rebuilt from the newer original.
				if (nf.exists() && nf.lastModified() < pf.lastModified()) {
					nf.delete();
					Thread.sleep(50);
				}
			} catch (UnsupportedEncodingException | InterruptedException e) {
				e.printStackTrace();
			}
		}

		// With degree 0, path still equals photoPath, so this loads the original directly.
		if (CropImageActivity.isFitRawImage(activity)) {
			CropImageActivity.setSourceBitmap(activity, BitmapLoader.loadBitmap(path));
		} else {
			CropImageActivity.setSourceBitmap(activity, BitmapLoader.loadLocalBitmapSmallerThan(path));
		}
		if (CropImageActivity.getSourceBitmap(activity) == null) {
			// fall back to the original file and store a rotated copy
			if (CropImageActivity.isFitRawImage(activity)) {
				CropImageActivity.setSourceBitmap(activity, BitmapLoader.loadBitmap(photoPath));
			} else {
				CropImageActivity.setSourceBitmap(activity, BitmapLoader.loadLocalBitmapSmallerThan(photoPath));
			}
			Bitmap rotateBmp = BitmapLoader.rotateBitmap(degree, CropImageActivity.getSourceBitmap(activity));
			// The unrotated bitmap is recycled and replaced only when rotation produced a distinct
			// bitmap; otherwise the source stays as loaded and nothing is cached.
			if (rotateBmp != null && rotateBmp != CropImageActivity.getSourceBitmap(activity)) {
				CropImageActivity.getSourceBitmap(activity).recycle();
				CropImageActivity.setSourceBitmap(activity, null);
				System.gc();
				CropImageActivity.setSourceBitmap(activity, rotateBmp);
				try {
					BitmapLoader.saveBitmap(path, rotateBmp);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (CropImageActivity.getSourceBitmap(activity) == null) {
			activity.finish();
		}

		// Reached on every path, including after finish() when no bitmap could be loaded.
		CropImageActivity.getHandler(activity).post(new FinishRunnable(this));
	}
}
