/*
 * Handles a choice in the gender dialog. It turns the zero-based item index into a one-based
 * gender code and stores it on the activity and the presenter. It then sends the code to the
 * modify_user_info endpoint with the presenter's genderCallback handling the reply, and dismisses
 * the dialog.
 */
package app.myinfo;

import android.content.DialogInterface;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import common.util.ApiClient;

public class MyInfoGenderSelectListener implements android.content.DialogInterface.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoGenderSelectListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 becomes code 1, item 1 becomes code 2.
        MyInfoActivity.setSelectedGender(activity, which + 1);
        MyInfoPresenter presenter = MyInfoActivity.getPresenter(activity);
        // Read back through the activity so the presenter holds the same value that was just
        // stored.
        presenter.gender = MyInfoActivity.getSelectedGender(activity);
        RequestParams requestParams = new ApiUrl("/v1/weibo/modify_user_info");
        requestParams.addIntParam("gender", presenter.gender);
        ApiClient.send(presenter.activity, requestParams, presenter.genderCallback, true);
        dialog.dismiss();
    }
}
