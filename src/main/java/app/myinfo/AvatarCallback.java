/*
 * After a successful avatar response, builds the picture URL from the presenter's avatarName and
 * stores it on the saved user. It then refreshes the view and posts a MyInfoChangedEvent on the
 * default EventBus. avatarName is read when the response arrives, so it must be set before the
 * request is sent.
 */
package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import app.myinfo.placeholder.MyInfoChangedEvent;
import com.drarotix.arith.activity.myinfo.UserBean;

import org.greenrobot.eventbus.EventBus;

public class AvatarCallback extends ResponseListener<ApiResponse> {
    public final MyInfoPresenter presenter;

    public AvatarCallback(MyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        String picUrl = this.presenter.buildAvatarUrl(this.presenter.avatarName);
        UserBean bean = UserStorage.getUser(this.presenter.activity);
        bean.setIconUrl(picUrl);
        UserStorage.saveUser(this.presenter.activity, bean);
        this.presenter.view.showUserInfo();
        EventBus.getDefault().post(new MyInfoChangedEvent());
    }
}
