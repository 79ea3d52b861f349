package unnamed;

import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;
import com.drarotix.arith.activity.login.widget.AccountPasswordView;

/**
 * Clears one field of an AccountPasswordView: kind 0 the account field, kind 1 the password field.
 */
public final class AccountFieldClearListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                AccountPasswordView accountPasswordView = (AccountPasswordView) this.target;
                ((EditText) accountPasswordView.findCachedView(ViewIds.et_password)).setText("");
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        AccountPasswordView accountPasswordView = (AccountPasswordView) this.target;
        ((EditText) accountPasswordView.findCachedView(ViewIds.et_account)).setText("");
    }

    public AccountFieldClearListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
