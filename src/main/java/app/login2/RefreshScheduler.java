/*
 * Starts, at most once per instance, a Timer that runs RefreshTask on the timer's background
 * thread to re-send the stored login for its activity.
 */
package app.login2;

import com.drarotix.arith.activity.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public final class RefreshScheduler {
    public Timer timer;
    public final BaseActivity activity;

    public final void startRefreshTimer() {
        // Locking on this stops two concurrent calls from both seeing no timer and both starting
        // one.
        synchronized (this) {
            // already running: one repeating task per scheduler
            if (timer != null) {
                return;
            }
            // 1800000 ms is 30*60*1000 and is used as both the first delay and the period, so the
            // first refresh happens 30 minutes after start.
            timer = new Timer();
            Timer currentTimer = timer;
            if (currentTimer == null) {
                Intrinsics.throwNpe();
            }
            // re-sends the stored login every 30 minutes
            currentTimer.schedule(new RefreshTask(this), (long) 1800000, (long) 1800000);
        }
    }

    public RefreshScheduler(BaseActivity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "baseActivity");
        }
        this.activity = activity;
    }
}
