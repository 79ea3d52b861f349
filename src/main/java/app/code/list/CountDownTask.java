/*
 * Drives the send-code countdown on a VerifyCodeView by reposting itself once per second. While
 * the stored seconds are nonzero, each run hides the send button and shows the countdown text as
 * that value plus "s". It then decrements the value and schedules the next run. When the value
 * reaches zero, it resets the value to 60, shows the send button, hides the countdown and stops
 * rescheduling.
 */
package app.code.list;

import android.view.View;
import android.widget.TextView;

import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

public final class CountDownTask implements Runnable {
    public final VerifyCodeView view;

    public CountDownTask(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // For a start value of 2, the runs show "2s" and then "1s". The third run finds 0, resets
        // the value to 60 and stops, so the next countdown starts from 60.
        if (VerifyCodeView.getCountdownSeconds(this.view) == 0) {
            VerifyCodeView.setCountdownSeconds(this.view, 60);

            TextView tvSendCode = (TextView) this.view.findCachedView(ViewIds.tv_send_code);
            Intrinsics.checkExpressionValueIsNotNull(tvSendCode, "tv_send_code");
            tvSendCode.setVisibility(View.VISIBLE);

            TextView tvCountDown = (TextView) this.view.findCachedView(ViewIds.tv_count_down);
            Intrinsics.checkExpressionValueIsNotNull(tvCountDown, "tv_count_down");
            tvCountDown.setVisibility(View.GONE);

            TextView tvCountDown2 = (TextView) this.view.findCachedView(ViewIds.tv_count_down);
            Intrinsics.checkExpressionValueIsNotNull(tvCountDown2, "tv_count_down");
            // Presets the hidden countdown text to "60s" for the next start.
            tvCountDown2.setText(VerifyCodeView.getCountdownSeconds(this.view) + "s");
        } else {
            TextView tvSendCode = (TextView) this.view.findCachedView(ViewIds.tv_send_code);
            Intrinsics.checkExpressionValueIsNotNull(tvSendCode, "tv_send_code");
            tvSendCode.setVisibility(View.GONE);

            TextView tvCountDown = (TextView) this.view.findCachedView(ViewIds.tv_count_down);
            Intrinsics.checkExpressionValueIsNotNull(tvCountDown, "tv_count_down");
            tvCountDown.setVisibility(View.VISIBLE);

            TextView tvCountDown2 = (TextView) this.view.findCachedView(ViewIds.tv_count_down);
            Intrinsics.checkExpressionValueIsNotNull(tvCountDown2, "tv_count_down");
            tvCountDown2.setText(VerifyCodeView.getCountdownSeconds(this.view) + "s");

            VerifyCodeView.setCountdownSeconds(this.view, VerifyCodeView.getCountdownSeconds(this.view) - 1);

            // Posting on the view runs the next tick on the view's UI thread after 1000 ms.
            this.view.postDelayed(this, 1000L);
        }
    }
}
