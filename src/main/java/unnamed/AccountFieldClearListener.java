/*
 * Click listener that empties one EditText inside an AccountPasswordView, chosen by kind: 0 clears
 * the account field and 1 clears the password field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;
import com.drarotix.arith.activity.login.widget.AccountPasswordView;

public final class AccountFieldClearListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                AccountPasswordView accountPasswordView = (AccountPasswordView) this.target;
                ((EditText) accountPasswordView.findCachedView(ViewIds.et_password)).setText("");
                return;
            }
            // Any kind other than 0 or 1 ends here with a NullPointerException, since throw null
            // throws that.
            throw null;
        }
        AccountPasswordView accountPasswordView = (AccountPasswordView) this.target;
        ((EditText) accountPasswordView.findCachedView(ViewIds.et_account)).setText("");
    }

    /**
     * kind is stored unchecked, and target must be an AccountPasswordView or the click fails with
     * ClassCastException.
     */
    public AccountFieldClearListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
