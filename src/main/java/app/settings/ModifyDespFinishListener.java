/*
 * Dialog button handler that finishes the description-editing activity it was built with when
 * clicked, and does nothing to the dialog directly.
 */
package app.settings;

import android.content.DialogInterface;

import com.drarotix.arith.activity.settings.ModifyUserDespActivity;

public class ModifyDespFinishListener implements DialogInterface.OnClickListener{

    private final ModifyUserDespActivity activity;

    public ModifyDespFinishListener(ModifyUserDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
