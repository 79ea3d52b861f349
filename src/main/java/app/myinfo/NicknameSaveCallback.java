/*
 * On a successful nickname save response, sets the activity's result to RESULT_OK with no data. It
 * then stores the nickname read from the activity in the saved user and finishes the activity.
 */
package app.myinfo;

import android.app.Activity;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.NicknameModifyActivity;
import com.drarotix.arith.activity.myinfo.UserBean;

public class NicknameSaveCallback extends ResponseListener<ApiResponse> {
    public final NicknameModifyActivity activity;

    public NicknameSaveCallback(NicknameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK);
        UserBean bean = UserStorage.getUser(activity);
        bean.setNick(NicknameModifyActivity.getNickname(activity));
        UserStorage.saveUser(activity, bean);
        activity.finish();
    }
}
