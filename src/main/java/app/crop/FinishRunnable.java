/*
 * Posted when image loading ends; it starts the crop task on the activity owned by the finished
 * LoadImageTask.
 */
package app.crop;

import com.drarotix.arith.crop.CropImageActivity;

public class FinishRunnable implements Runnable {

	public final LoadImageTask task;

	public FinishRunnable(LoadImageTask loadImageTask) {
		this.task = loadImageTask;
	}

	@Override
	public void run() {
		CropImageActivity.runCropTask(task.activity);
	}
}
