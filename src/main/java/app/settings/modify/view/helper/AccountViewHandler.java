/*
 * Redraws the AccountView's get-code label for each message 0 on this handler's thread. While the
 * countdown is above zero, the label is greyed, shows the remaining seconds and is disabled. At
 * zero or below, it shows the prompt, is enabled again, and codeSent is cleared.
 */
package app.settings.modify.view.helper;

import android.os.Handler;
import android.os.Message;

import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.settings.modify.view.AccountView;

import app.text.StringUtils;

/**
 * 倒计时UI更新Handler
 */
public class AccountViewHandler extends Handler {

    public final AccountView view;

    public AccountViewHandler(AccountView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            if (AccountView.getCountDown(view) <= 0) {
                view.codeSent = false;
                StringUtils.setTextColorFromResource(view, R.color.bg_ffaa33, view.tvGetCode);
                view.tvGetCode.setText(R.string.verifyvode_tip);
                view.tvGetCode.setEnabled(true);
            } else {
                StringUtils.setTextColorFromResource(view, R.color.gray_9b, view.tvGetCode);
                // The format string comes from the application instance, not from the view.
                view.tvGetCode.setText(String.format(
                        Xnw.instance.getString(R.string.str_second),
                        AccountView.getCountDown(view)
                ));
                view.tvGetCode.setEnabled(false);
            }
        }
    }
}
