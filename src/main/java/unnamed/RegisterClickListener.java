package unnamed;

import android.view.View;
import android.widget.EditText;

import app.resource.ViewIds;
import com.drarotix.arith.activity.login.RegisterActivity;

/**
 * Kinds 0 to 3 send the code, register, open the license and clear the password. Target must be a
 * RegisterActivity.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            RegisterActivity.onSendCodeClick((RegisterActivity) this.target);
        } else if (i == 1) {
            RegisterActivity.onRegisterClick((RegisterActivity) this.target);
        } else if (i == 2) {
            RegisterActivity.onLicenseClick((RegisterActivity) this.target);
        } else if (i == 3) {
            RegisterActivity registerActivity = (RegisterActivity) this.target;
            ((EditText) registerActivity.findCachedView(ViewIds.et_password)).setText("");
        } else {
            // Negative kinds and kinds above 3 throw NullPointerException.
            throw null;
        }
    }

    public RegisterClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
