/*
 * Turns message 0 into a refresh of the activity's code button on the thread that owns this
 * handler, so a countdown ticking elsewhere only has to post a message. While the count is above
 * zero the button is greyed, shows the remaining seconds and is disabled; at zero or below it
 * shows the prompt again and is enabled.
 */
package app.settings.modify.handler;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

/**
 * 倒计时UI更新Handler
 */
public class BindChangeHandler extends Handler {

    public final BindChangeBaseActivity activity;

    public BindChangeHandler(BindChangeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Any other what value is ignored; the timer task posts 0 on every tick.
        if (msg.what == 0) {
            if (BindChangeBaseActivity.getCountdown(activity) <= 0) {
                activity.codeButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.bg_ffaa33));
                activity.codeButton.setText(R.string.verifyvode_tip);
                activity.codeButton.setEnabled(true);
            } else {
                activity.codeButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.gray_9b));
                // The count is read again at handling time, and str_second is formatted with it,
                // so a count of 5 gives that string with 5 filled in.
                activity.codeButton.setText(String.format(
                        activity.getString(R.string.str_second),
                        BindChangeBaseActivity.getCountdown(activity)
                ));
                activity.codeButton.setEnabled(false);
            }
        }
    }
}
