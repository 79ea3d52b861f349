package app.settings.modify.handler;

import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class BindChangeTimerTask extends TimerTask {

    public final BindChangeBaseActivity activity;
    public final Timer timer;

    public BindChangeTimerTask(BindChangeBaseActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Decrements before posting message 0, so the handler shows the updated count.
        BindChangeBaseActivity.decrementCountdown(activity);

        BindChangeBaseActivity.getHandler(activity).sendEmptyMessage(0);

        // Cancels the whole Timer, not just this task, once the count reaches zero or
        // countdownStopped is set.
        if (BindChangeBaseActivity.getCountdown(activity) <= 0 || activity.countdownStopped) {
            timer.cancel();
        }
    }
}
