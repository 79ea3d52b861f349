/*
 * On a successful save response, returns the trimmed description to the caller as the
 * "description" extra with RESULT_OK. It also writes the same text into the stored user and closes
 * the activity.
 */
package app.myinfo;

import android.app.Activity;
import android.content.Intent;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.myinfo.UserDescriptionModifyActivity;

public class DescriptionSaveCallback extends ResponseListener<ApiResponse> {
    public final UserDescriptionModifyActivity activity;

    public DescriptionSaveCallback(UserDescriptionModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // setResult comes before finish so the caller receives the extra; the edit field is read
        // here, when the response arrives, and not when the request was sent.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("description", UserDescriptionModifyActivity.getDescEdit(activity).getText().toString().trim())
        );
        UserBean bean = UserStorage.getUser(activity);
        bean.setDescription(UserDescriptionModifyActivity.getDescEdit(activity).getText().toString().trim());
        UserStorage.saveUser(activity, bean);
        activity.finish();
    }
}
