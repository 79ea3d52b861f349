/*
 * Handles the personal-info response from MyInfoPresenter.loadUserInfo: the returned user is saved
 * to preferences and the view is told to show the updated info.
 */
package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.InfoResponse;

public class InfoCallback extends ResponseListener<InfoResponse> {
    public final MyInfoPresenter presenter;

    public InfoCallback(MyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InfoResponse apiResponse) {
        // The response's user replaces whatever was stored.
        UserStorage.saveUser(presenter.activity, apiResponse.getUser());
        presenter.view.showUserInfo();
    }
}
