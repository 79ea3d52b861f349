/*
 * Each run lowers the view's countdown by one and posts message 0 to its handler, so the label
 * change happens on the handler's thread. Once the count reaches zero or countDownExit is set, the
 * whole Timer is cancelled after that final message.
 */
package app.settings.modify.view.helper;

import com.drarotix.arith.activity.settings.modify.view.AccountView;

import java.util.Timer;
import java.util.TimerTask;

public class AccountViewTimerTask extends TimerTask {

    public final AccountView view;
    public final Timer timer;

    public AccountViewTimerTask(AccountView view, Timer timer) {
        this.view = view;
        this.timer = timer;
    }

    @Override
    public void run() {
        AccountView.decrementCountDown(view);

        AccountView.getHandler(view).sendEmptyMessage(0);

        if (AccountView.getCountDown(view) <= 0 || view.countDownExit) {
            timer.cancel();
        }
    }
}
