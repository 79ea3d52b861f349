package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.myinfo.ZoneResponse;

public class SaveZoneCallback extends ResponseListener<ApiResponse> {
    public final MyInfoPresenter presenter;

    public SaveZoneCallback(MyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // Area and city come from the presenter's provinceName and cityName, which must be set
        // before the response arrives.
        UserBean bean = UserStorage.getUser(presenter.activity);
        bean.setArea(presenter.provinceName);
        bean.setCity(presenter.cityName);
        UserStorage.saveUser(presenter.activity, bean);
        presenter.view.showUserInfo();
    }
}
