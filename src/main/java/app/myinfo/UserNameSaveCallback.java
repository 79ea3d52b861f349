/*
 * On a successful save response, sets RESULT_OK, stores the trimmed text of the activity's edit
 * field as the user's account and finishes the activity. The field is read when the response
 * arrives, so the stored value is whatever the field holds at that moment.
 */
package app.myinfo;

import android.app.Activity;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.myinfo.UserNameModifyActivity;

public class UserNameSaveCallback extends ResponseListener<ApiResponse> {
    public final UserNameModifyActivity activity;

    public UserNameSaveCallback(UserNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        activity.setResult(Activity.RESULT_OK);
        UserBean bean = UserStorage.getUser(activity);
        bean.setAccount(UserNameModifyActivity.getEt(activity).getText().toString().trim());
        UserStorage.saveUser(activity, bean);
        activity.finish();
    }
}
