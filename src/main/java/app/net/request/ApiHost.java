/*
 * UI hooks for a call: loading display, call start, and the activity that is checked before a
 * retry.
 */
package app.net.request;

import android.app.Activity;

public interface ApiHost {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showMessage(String message);
    Activity getActivity();
    void onCallStart(ApiCall apiCall);
}
