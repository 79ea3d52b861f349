/*
 * Click handler for a cancel control: it sets RESULT_CANCELED on the crop activity and finishes
 * it, so the caller receives a canceled result.
 */
package app.crop;

import android.app.Activity;
import android.view.View;

import com.drarotix.arith.crop.CropImageActivity;

public class CancelClickListener implements View.OnClickListener {
	public final CropImageActivity activity;

	public CancelClickListener(CropImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
