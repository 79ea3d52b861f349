/*
 * Implements ApiHost for a BaseActivity held through a weak reference, so a pending call does not
 * keep the screen reachable. Each UI action checks its enable flag and skips a missing or
 * finishing activity. It then acts directly on the main thread, or posts a matching Runnable task
 * that repeats the same checks on the UI thread. The loading dialog is looked up by dialogTag on
 * every show and hide, so both act on whatever dialog the activity returns for that tag.
 */
package app.imageloader;

import android.app.Activity;
import android.widget.Toast;

import com.drarotix.arith.activity.base.BaseActivity;

import common.util.ApiClient;
import app.net.request.ApiCall;
import app.net.request.ApiHost;
import app.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 处理Dialog显示隐藏，Toast显示等等
 */
public final class DialogToastHelper implements ApiHost {

	public final WeakReference<BaseActivity> activityRef;
	public boolean errorEnabled;
	public boolean infoEnabled;
	public boolean dialogEnabled;
	public final String dialogTag;

	public DialogToastHelper(BaseActivity activity) {
		activityRef = new WeakReference<>(activity);

		// By default error toasts are off and info toasts and the loading dialog are on. Callers
		// change the public flags after construction.
		errorEnabled = false;
		infoEnabled = true;
		dialogEnabled = true;
		dialogTag = "";
	}

	@Override
	public void onCallStart(ApiCall task) {
		BaseActivity xnwAct = (BaseActivity) getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			xnwAct.onCallStart(task);
		}
	}

	@Override
	public void hideLoading() {
		BaseActivity xnwAct = (BaseActivity) getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			if (ApiClient.isMainThread()) {
				LoadingDialog dialog = xnwAct.obtainLoadingDialog(dialogTag);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} else {
				xnwAct.runOnUiThread(new DismissDialogTask(this));
			}
		}
	}

	@Override
	public Activity getActivity() {
		return activityRef.get();
	}

	@Override
	public void showLoading() {
		if (!dialogEnabled) {
			return;
		}
		BaseActivity xnwAct = (BaseActivity) getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			if (ApiClient.isMainThread()) {
				LoadingDialog dialog = xnwAct.obtainLoadingDialog(dialogTag);
				if (!dialog.isShowing()) {
					dialog.show();
				}
			} else {
				// The posted task reads dialogEnabled again when it runs, so a flag change made
				// between posting and running still takes effect.
				xnwAct.runOnUiThread(new ShowDialogTask(this));
			}
		}
	}

	@Override
	public void showError(String msg) {
		if (!errorEnabled) {
			return;
		}
		BaseActivity xnwAct = (BaseActivity) getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			if (ApiClient.isMainThread()) {
				Toast.makeText(xnwAct, msg, Toast.LENGTH_SHORT).show();
			} else {
				xnwAct.runOnUiThread(new ErrorToastTask(this, msg));
			}
		}
	}

	@Override
	public void showMessage(String msg) {
		if (!infoEnabled) {
			return;
		}
		BaseActivity xnwAct = (BaseActivity) getActivity();
		if ((xnwAct != null) && !xnwAct.isFinishing()) {
			if (ApiClient.isMainThread()) {
				Toast.makeText(xnwAct, msg, Toast.LENGTH_SHORT).show();
			} else {
				xnwAct.runOnUiThread(new InfoToastTask(this, msg));
			}
		}
	}

}
