/*
 * Click handler that passes every click to CropImageActivity.cropAndSave for the activity it was
 * built with, ignoring the clicked view.
 */
package app.crop;

import android.view.View;

import com.drarotix.arith.crop.CropImageActivity;

public class CropClickListener implements View.OnClickListener {
	public final CropImageActivity activity;

	public CropClickListener(CropImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CropImageActivity.cropAndSave(activity);
	}
}
