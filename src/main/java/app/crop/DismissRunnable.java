/*
 * Ends a crop task's progress UI. It removes the task from the activity's lifecycle callbacks, and
 * dismisses the progress dialog only when the dialog still has a window.
 */
package app.crop;

import com.drarotix.arith.crop.CropImageActivity;

public class DismissRunnable implements Runnable {
	public final CropImageActivity.CropTask holder;

	public DismissRunnable(CropImageActivity.CropTask holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void run() {
		CropImageActivity.CropTask.getActivity(holder).removeLifecycleCallback(holder);
		if (CropImageActivity.CropTask.getProgressDialog(holder).getWindow() != null) {
			CropImageActivity.CropTask.getProgressDialog(holder).dismiss();

		}
	}
}
