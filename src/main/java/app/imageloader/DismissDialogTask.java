/*
 * Runnable posted by DialogToastHelper.hideLoading that dismisses the tagged loading dialog on the
 * UI thread. It checks again at run time that the activity exists and is not finishing, because
 * the screen may have closed after the task was posted.
 */
package app.imageloader;

import com.drarotix.arith.activity.base.BaseActivity;

import common.util.ApiClient;
import app.ui.dialog.LoadingDialog;

public class DismissDialogTask implements Runnable {

	public final DialogToastHelper holder;

	public DismissDialogTask(DialogToastHelper holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		BaseActivity xnwAct = (BaseActivity) holder.getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			if (ApiClient.isMainThread()) {
				LoadingDialog dialog = xnwAct.obtainLoadingDialog(holder.dialogTag);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} else {
				xnwAct.runOnUiThread(new DismissDialogTask(holder));
			}
		}
	}
}
