/*
 * Forwards a click to one of two static PasswordLoginFragment actions, chosen by the kind fixed at
 * construction. target is held as Object and cast on every click, so a wrong target type surfaces
 * as a ClassCastException only when the button is pressed.
 */
package unnamed;

import android.view.View;

import app.login.PasswordLoginFragment;

/**
 * Kind 0 is forget-password and kind 1 is login, both on a PasswordLoginFragment target.
 */
public final class PasswordLoginClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                PasswordLoginFragment.Companion.onLoginClicked((PasswordLoginFragment) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        PasswordLoginFragment.Companion.onForgetPasswordClicked((PasswordLoginFragment) this.target);
    }

    public PasswordLoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
