/*
 * Handles the reply to an account change request. On success it hides the loading dialog if it is
 * showing and finishes the activity. On error it branches on the code. Code 0 shows a success
 * toast, sends the trimmed account text by broadcast and as the activity result, then finishes.
 * Codes 7 and 8 show fixed toasts, and any other code shows the server message.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.ModifyUserAccountActivity;

import app.net.request.JsonCallback;
import common.util.ApiClient;

import org.json.JSONObject;

public class ModifyAccountResponseHandler extends JsonCallback {

    private final ModifyUserAccountActivity activity;

    public ModifyAccountResponseHandler(ModifyUserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The dialog may not exist or may already be hidden, so both are checked before
        // dismissing.
        if (ModifyUserAccountActivity.getLoadingDialog(activity) != null && ModifyUserAccountActivity.getLoadingDialog(activity).isShowing()) {
            ModifyUserAccountActivity.getLoadingDialog(activity).dismiss();
        }
        activity.finish();
    }

    @Override
    public void onError(JSONObject json, int errCode, String msg) {
        if (errCode == 0) {
            ApiClient.showToast(R.string.modify_success_tip,Toast.LENGTH_SHORT);
            Intent intent = new Intent("user.message");
            // The account field is read and trimmed separately for the broadcast and for the
            // result Intent, so both carry the same value only while the field is unchanged.
            intent.putExtra("account", ModifyUserAccountActivity.getAccountEdit(activity).getText().toString().trim());
            activity.sendBroadcast(intent);
            activity. setResult(Activity.RESULT_OK, new Intent().putExtra("account", ModifyUserAccountActivity.getAccountEdit(activity).getText().toString().trim()));
            activity.finish();
        } else if (errCode == 7) {//账号已存在

            ApiClient.showToast(R.string.account_exist_tip,Toast.LENGTH_SHORT);
        } else if (errCode == 8) {
            ApiClient.showToast(R.string.account_xiangtong_tip,Toast.LENGTH_SHORT);
        } else {
            ApiClient.showToast(msg,Toast.LENGTH_SHORT);
        }
    }
}
