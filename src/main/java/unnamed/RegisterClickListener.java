/*
 * Dispatches a click to RegisterActivity by kind: 0 to onSendCodeClick, 1 to onRegisterClick, 2 to
 * onLicenseClick, and 3 empties the password EditText found through findCachedView.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;
import com.drarotix.arith.activity.login.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind == 0) {
            RegisterActivity.onSendCodeClick((RegisterActivity) this.target);
        } else if (this.kind == 1) {
            RegisterActivity.onRegisterClick((RegisterActivity) this.target);
        } else if (this.kind == 2) {
            RegisterActivity.onLicenseClick((RegisterActivity) this.target);
        } else if (this.kind == 3) {
            RegisterActivity registerActivity = (RegisterActivity) this.target;
            ((EditText) registerActivity.findCachedView(ViewIds.et_password)).setText("");
        } else {
            // Kinds outside 0 to 3 throw a NullPointerException rather than being ignored.
            throw null;
        }
    }

    /**
     * target must be a RegisterActivity; the cast only happens inside onClick.
     */
    public RegisterClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
