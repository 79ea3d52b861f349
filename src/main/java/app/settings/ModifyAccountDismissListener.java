/*
 * Dialog button handler that ignores the activity given to its constructor and only dismisses the
 * dialog whose button was clicked.
 */
package app.settings;

import android.content.DialogInterface;

import com.drarotix.arith.activity.settings.ModifyUserAccountActivity;

public class ModifyAccountDismissListener implements DialogInterface.OnClickListener {

    public ModifyAccountDismissListener(ModifyUserAccountActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
