/*
 * Timer task that calls AccountManager.refreshSession with the scheduler's activity on every run.
 */
package app.login2;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public final RefreshScheduler scheduler;

    @Override
    public void run() {
        AccountManager.instance.refreshSession(this.scheduler.activity);
    }

    public RefreshTask(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
