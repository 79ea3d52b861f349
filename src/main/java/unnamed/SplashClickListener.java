/*
 * Handles dialog button clicks for SplashActivity by kind: 0 opens the system manage-applications
 * settings screen and then finishes the activity, 1 only finishes it, other values throw
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarotix.arith.activity.SplashActivity;

public final class SplashClickListener implements DialogInterface.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((SplashActivity) this.target).finish();
                return;
            }
            throw null;
        }
        SplashActivity splashActivity = (SplashActivity) this.target;
        // The action string is the platform settings action for the screen listing installed
        // applications.
        Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        splashActivity.startActivity(intent);
        // Finishing after the launch removes the splash screen from the back stack, so Back from
        // settings does not return to it.
        splashActivity.finish();
    }

    public SplashClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
