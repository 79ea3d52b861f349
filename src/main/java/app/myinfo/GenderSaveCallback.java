/*
 * After a successful gender save response, copies the presenter's gender field into the stored
 * user and refreshes the view. The field is read when the response arrives, so it must still hold
 * the value that was sent.
 */
package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.myinfo.ZoneResponse;

public class GenderSaveCallback extends ResponseListener<ApiResponse> {
    public final MyInfoPresenter presenter;

    public GenderSaveCallback(MyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        UserBean bean = UserStorage.getUser(presenter.activity);
        bean.setGender(Integer.valueOf(presenter.gender));
        UserStorage.saveUser(presenter.activity, bean);
        presenter.view.showUserInfo();
    }
}
