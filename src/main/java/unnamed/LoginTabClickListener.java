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
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                LoginActivity.showPasswordLoginTab((LoginActivity) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        ((LoginActivity) this.target).showCodeLoginTab();
    }

    public LoginTabClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
