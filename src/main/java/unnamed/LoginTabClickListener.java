/*
 * Dispatches a login-tab click by the fixed kind, casting target to LoginActivity at click time.
 * The password tab is reached through a static method that takes the activity, and the code tab
 * through a direct instance call.
 */
package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.LoginActivity;

/**
 * Kind 0 switches to the code tab and kind 1 to the password tab; target must be a LoginActivity.
 */
public final class LoginTabClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                LoginActivity.showPasswordLoginTab((LoginActivity) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        ((LoginActivity) this.target).showCodeLoginTab();
    }

    /**
     * A target of the wrong type shows up only as a ClassCastException on click.
     */
    public LoginTabClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
