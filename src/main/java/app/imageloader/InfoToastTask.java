/*
 * Runnable that shows a short info toast on the UI thread for DialogToastHelper.showMessage. It
 * reads infoEnabled and the activity again when it runs, so disabling messages or closing the
 * screen after posting suppresses the toast.
 */
package app.imageloader;

import android.app.Activity;
import android.widget.Toast;


import common.util.ApiClient;

public class InfoToastTask implements Runnable {
    public final DialogToastHelper holder;
    public final String message;

    public InfoToastTask(DialogToastHelper holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        if (holder.infoEnabled) {
            Activity activity = holder.getActivity();
            if ((activity != null) && !activity.isFinishing()) {
                if (ApiClient.isMainThread()) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    // Off the main thread it reposts a fresh copy rather than touching the UI.
                    activity.runOnUiThread(new InfoToastTask(holder, message));
                }
            }
        }
    }
}
