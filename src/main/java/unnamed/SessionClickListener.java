package unnamed;

import android.view.View;

import app.login.PasswordLoginFragment;

/**
 * Kind 0 is forget-password and kind 1 is login, both on a PasswordLoginFragment target.
 */
public final class SessionClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                PasswordLoginFragment.Companion.onLoginClicked((PasswordLoginFragment) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        PasswordLoginFragment.Companion.onForgetPasswordClicked((PasswordLoginFragment) this.target);
    }

    public SessionClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
