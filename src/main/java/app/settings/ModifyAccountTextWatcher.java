/*
 * Marks the account-editing activity as changed on the first text edit. Later edits find the flag
 * already set and skip the write. The before and after hooks do nothing.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarotix.arith.activity.settings.ModifyUserAccountActivity;

public class ModifyAccountTextWatcher implements TextWatcher {

    private final ModifyUserAccountActivity activity;

    public ModifyAccountTextWatcher(ModifyUserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This class only ever sets the flag and never clears it.
        if (!ModifyUserAccountActivity.isChanged(activity)) {
            ModifyUserAccountActivity.setChanged(activity, true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
