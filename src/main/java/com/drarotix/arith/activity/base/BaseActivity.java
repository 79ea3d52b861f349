/*
 * Shared base for the app's activities, which also serves as the ApiHost that network calls report
 * to. Each instance registers in ActivityStack under its simple class name in onCreate and
 * unregisters in onDestroy, where it also cancels tracked calls that have started. One loading
 * dialog per activity is reused through obtainLoadingDialog by showLoading, hideLoading,
 * showLoadingDialog and finish. onStart wires the iv_back view to BackKeyClickListener, onPause
 * and onResume report to PageTracker, and activity results are pushed down to every fragment,
 * nested ones included.
 */
package com.drarotix.arith.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import common.util.ApiClient;

import modules.track.page.PageTracker;
import app.ui.web.lifecycle.ActivityStack;
import app.ui.web.lifecycle.BackKeyClickListener;
import app.config.TouchAreaExpander;
import app.ui.dialog.LoadingDialog;
import app.net.request.ApiCall;
import app.net.request.ApiHost;
import app.net.log.AppLogger;

import com.drarotix.arith.R;

import okhttp3.Call;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements ApiHost {
    /**
     * Found once from R.id.iv_back by ensureBackButton; stays null if the layout lacks that id.
     */
    public View backView;
    public LoadingDialog loadingDialog;

    /**
     * Weak references let finished calls be collected. WeakReference compares by identity, so
     * adding the same call twice makes two entries.
     */
    public final HashSet<WeakReference<ApiCall>> weakCalls = new HashSet<WeakReference<ApiCall>>();

    public final View.OnClickListener backClickListener = new BackKeyClickListener(this);

    public void bindBackButton(final View backView) {
        backView.setOnClickListener(this.backClickListener);
    }

    @Override
    public void hideLoading() {
        // obtainLoadingDialog builds a new dialog when none is live, so this may create one just
        // to check it. It is dismissed only if not already dismissed.
        LoadingDialog dialog = this.obtainLoadingDialog("");
        if (!dialog.isDismissed()) {
            dialog.dismiss();
        }
    }

    /**
     * Synchronized so concurrent callers share one dialog. message reaches only a newly built
     * dialog: after obtainLoadingDialog("A"), a call with "B" returns the same live dialog that
     * was built with "A".
     */
    public synchronized LoadingDialog obtainLoadingDialog(String message) {
        if (this.loadingDialog == null || this.loadingDialog.isDismissed()) {
            this.loadingDialog = new LoadingDialog(this, message);
        }

        return this.loadingDialog;
    }

    @Override
    public void finish() {
        // Dismissing first keeps the dialog window from outliving the activity.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        super.finish();
    }

    /**
     * Called from each onStart. Once backView is set the lookup stops, but when there is no
     * iv_back view it repeats on every start.
     */
    public final void ensureBackButton() {
        if (this.backView == null) {
            this.backView = this.findViewById(R.id.iv_back);
            if (this.backView != null) {
                this.expandTouchArea(this.backView);
                this.bindBackButton(this.backView);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getFragments is read again on each pass; null entries are skipped.
        FragmentManager fm = this.getSupportFragmentManager();
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment != null) {
                this.dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }

    }

    // Passes the result on to the fragment and, recursively, to its child fragments
    public final void dispatchActivityResult(Fragment fr, int requestCode, int resultCode, Intent data) {
        fr.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = fr.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment child : fragments) {
                if (child != null) {
                    this.dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().register(this.getClass().getSimpleName(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().unregister(this.getClass().getSimpleName(), this);
        // Only calls whose request has already executed are cancelled. Cleared references and
        // unexecuted calls are skipped, and the set is emptied afterwards either way.
        for (WeakReference<ApiCall> reference : this.weakCalls) {
            if (reference != null && reference.get() != null) {
                Call call = reference.get().call;
                if (call != null && call.isExecuted()) {
                    ApiCall apiCall = reference.get();
                    Call pendingCall = apiCall.call;
                    if (pendingCall != null && pendingCall.isExecuted()) {
                        apiCall.call.cancel();
                    }
                }
            }
        }
        this.weakCalls.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.get(this).pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.get(this).resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.ensureBackButton();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * ApiHost callback when a call starts; null calls are not tracked.
     */
    @Override
    public void onCallStart(ApiCall call) {
        if (call != null) {
            this.weakCalls.add(new WeakReference<ApiCall>(call));
        }

    }

    @Override
    public void showLoading() {
        LoadingDialog dialog = this.obtainLoadingDialog("");
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    public void showError(String message) {
        if (ApiClient.isToastEnabled()) {
            // showMessage behaves the same way.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showMessage(String message) {
        if (ApiClient.isToastEnabled()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

    }

    public void expandTouchArea(final View view) {
        // post defers TouchAreaExpander to the view's message queue, so it runs after the current
        // onStart work rather than inside it.
        view.post(new TouchAreaExpander(view, this));
    }

    /**
     * Adds the fragment only when the container holds none, so a repeat call, for example after
     * recreation restored one, adds no duplicate. The commit is applied asynchronously.
     */
    public void addFragment(int viewId, Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        if (fm.findFragmentById(viewId) == null) {
            fm.beginTransaction().add(viewId, fragment).commit();
        }

    }

    /**
     * Uses the application context's input method service. Flag 0 sets no restriction such as
     * implicit-only, so the keyboard is hidden however it was opened.
     */
    public static void hideKeyboard(Activity activity, View view ){
        try {
            // A null service or view is caught below.
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * A true isLoading shows the dialog unless it is already showing; false dismisses it unless it
     * is already dismissed. Any exception is printed and ignored.
     */
    public void showLoadingDialog(String message, boolean isLoading) {
        try {
            LoadingDialog dialog=obtainLoadingDialog(message);
            if (dialog != null) {
                if (isLoading && !dialog.isShowing()) {
                    dialog.show();
                } else if (!isLoading && !dialog.isDismissed()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes nothing unless AppLogger is enabled. Logcat gets the full simple class name as its
     * tag, while the file log gets at most its first 8 characters, so "MainActivity" becomes
     * "MainActi". Each file entry ends with " \r\n".
     */
    public static void logDebug(Object obj, String msg) {
        if (AppLogger.isEnabled()) {
            String classSimpleName = obj.getClass().getSimpleName();
            Log.d(classSimpleName, msg);
            String tag = classSimpleName.length() > 8 ? classSimpleName.substring(0, 8) : classSimpleName;
            AppLogger.writeLog(tag, msg + " \r\n");
        }
    }
}
