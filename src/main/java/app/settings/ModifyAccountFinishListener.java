/*
 * Dialog button handler that finishes the account-editing activity it was built with when clicked,
 * and does nothing to the dialog directly.
 */
package app.settings;

import android.content.DialogInterface;

import com.drarotix.arith.activity.settings.ModifyUserAccountActivity;

public class ModifyAccountFinishListener implements DialogInterface.OnClickListener{

    private final ModifyUserAccountActivity activity;

    public ModifyAccountFinishListener(ModifyUserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
