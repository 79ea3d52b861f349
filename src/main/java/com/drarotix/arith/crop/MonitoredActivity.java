/*
 * Activity that keeps a list of LifecycleCallback objects. After the framework's own onStart,
 * onStop and onDestroy, it calls the matching hook on each one in registration order. A task adds
 * its callback when it starts and removes it when done; one added while the screen is already
 * started hears nothing until the next onStart.
 */
package com.drarotix.arith.crop;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An Activity that tells its registered callbacks when it starts, stops and is destroyed, so the
 * progress dialog of a background task follows the screen.
 */
public class MonitoredActivity extends Activity {
    private final ArrayList<LifecycleCallback> callbacks = new ArrayList<>();

    /**
     * onStart calls showProgress, onStop hideProgress and onDestroy cancelPendingDone.
     */
    public static class LifecycleCallback {
        public void showProgress() {
        }

        public void hideProgress() {
        }

        public void cancelPendingDone() {
        }
    }

    public void addLifecycleCallback(LifecycleCallback callback) {
        // Adding the same callback again has no effect, since contains compares with equals.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Drops the callback once its task is done; it hears nothing more.
     */
    public void removeLifecycleCallback(LifecycleCallback callback) {
        // Removing a callback that is not listed does nothing.
        callbacks.remove(callback);
    }

    // Callbacks may drop themselves while being told, so each round works on a copy.
    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.showProgress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.hideProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are not cleared after destroy; each stays listed until removed.
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.cancelPendingDone();
        }
    }
}
