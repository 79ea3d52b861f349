/*
 * Click handler that submits the description on every tap by calling the activity's static
 * submitDescription with the activity it was built with.
 */
package app.settings;

import android.view.View;

import com.drarotix.arith.activity.settings.ModifyUserDespActivity;

public class ModifyDespClickListener implements View.OnClickListener {

    private final ModifyUserDespActivity activity;

    public ModifyDespClickListener(ModifyUserDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModifyUserDespActivity.submitDescription(activity);
    }
}
