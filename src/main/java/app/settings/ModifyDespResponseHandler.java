/*
 * Handles the reply to a description change, reading the error code from the response body inside
 * onSuccess. Code 0 shows a success toast, broadcasts the activity's original description with
 * is_desc set to true, and finishes. Any other code shows the server's msg.
 */
package app.settings;

import android.content.Intent;
import android.widget.Toast;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.ModifyUserDespActivity;

import app.net.request.JsonCallback;
import common.util.ApiClient;

import org.json.JSONObject;

public class ModifyDespResponseHandler extends JsonCallback {

    private final ModifyUserDespActivity activity;

    public ModifyDespResponseHandler(ModifyUserDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseInfo) {
        // optInt yields 0 when errcode is missing, so a body without it is treated as success.
        int errCode = responseInfo.optInt("errcode");
        String errMsg = responseInfo.optString("msg");
        if (errCode == 0) {
            ApiClient.showToast(R.string.modify_success_tip,Toast.LENGTH_SHORT);
            Intent intent = new Intent("user.message");
            intent.putExtra("desc", ModifyUserDespActivity.getOriginalDesc(activity));
            intent.putExtra("is_desc", true);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            ApiClient.showToast(errMsg,Toast.LENGTH_SHORT);
        }
    }
}
