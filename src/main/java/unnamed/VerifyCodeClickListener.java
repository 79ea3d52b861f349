/*
 * Dispatches clicks on a VerifyCodeView by kind: 0 and 1 switch between the non-phone and phone
 * input modes, 2 opens the country code dialog, 3 to 5 empty the email, phone and verify EditText
 * fields, and other values throw NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The mode is set before refreshInputGroups so the refresh sees the new value;
                // kind 1 repeats this with true.
                VerifyCodeView.setPhoneMode((VerifyCodeView) this.target, false);
                VerifyCodeView.refreshInputGroups((VerifyCodeView) this.target);
                return;
            case 1:
                VerifyCodeView.setPhoneMode((VerifyCodeView) this.target, true);
                VerifyCodeView.refreshInputGroups((VerifyCodeView) this.target);
                return;
            case 2:
                VerifyCodeView.showCountryCodeDialog((VerifyCodeView) this.target);
                return;
            case 3:
                // Each clearing case looks its field up through findCachedView by a ViewIds
                // constant and sets empty text.
                VerifyCodeView verifyCodeView = (VerifyCodeView) this.target;
                ((EditText) verifyCodeView.findCachedView(ViewIds.et_email)).setText("");
                return;
            case 4:
                VerifyCodeView codeViewForPhone = (VerifyCodeView) this.target;
                ((EditText) codeViewForPhone.findCachedView(ViewIds.et_phone)).setText("");
                return;
            case 5:
                VerifyCodeView codeViewForVerify = (VerifyCodeView) this.target;
                ((EditText) codeViewForVerify.findCachedView(ViewIds.et_verify)).setText("");
                return;
            default:
                throw null;
        }
    }

    /**
     * target must be a VerifyCodeView; any other type fails with ClassCastException on click.
     */
    public VerifyCodeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
