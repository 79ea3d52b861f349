package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.InfoResponse;

public class InfoCallback extends ResponseListener<InfoResponse> {
    public final MyInfoPresenter activity;

    public InfoCallback(MyInfoPresenter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InfoResponse apiResponse) {
        // The response must be an InfoResponse, or the cast throws. Its user replaces whatever was
        // stored.
        InfoResponse resp = (InfoResponse) apiResponse;
        UserStorage.saveUser(activity.activity, resp.getUser());
        activity.view.onLoadFailed();
    }
}
