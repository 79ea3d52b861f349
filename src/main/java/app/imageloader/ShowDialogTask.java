/*
 * Runnable posted by DialogToastHelper.showLoading that shows the tagged loading dialog on the UI
 * thread. It checks dialogEnabled and the activity again at run time, and leaves an already
 * showing dialog alone so it is not shown twice.
 */
package app.imageloader;

import com.drarotix.arith.activity.base.BaseActivity;

import common.util.ApiClient;
import app.ui.dialog.LoadingDialog;

public class ShowDialogTask implements Runnable {

	public final DialogToastHelper holder;

	public ShowDialogTask(DialogToastHelper holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		if (holder.dialogEnabled) {
			BaseActivity xnwAct = (BaseActivity) holder.getActivity();
			if ((xnwAct != null) && !xnwAct.isFinishing()) {
				if (ApiClient.isMainThread()) {
					LoadingDialog dialog = xnwAct.obtainLoadingDialog(holder.dialogTag);
					if (!dialog.isShowing()) {
						dialog.show();
					}
				} else {
					xnwAct.runOnUiThread(new ShowDialogTask(holder));
				}
			}
		}
	}
}
