/*
 * Sends the profile requests for the personal info screen and routes each response to a callback
 * object created once in the constructor. Each callback keeps a reference back to this presenter.
 * When a response arrives, the callback reads the presenter's activity, its view and the pending
 * field values. The load methods build an ApiUrl, add parameters and pass it with its callback to
 * ApiClient.request on the activity.
 */
package app.myinfo;

import com.drarotix.arith.activity.base.BaseActivity;

import app.imageloader.ApiUrl;
import app.login2.AccountManager;
import common.util.ApiClient;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;
import app.text.StringUtils;

public class MyInfoPresenter implements MyInfoMarker {

    /**
     * Used as the request context and as the Context that the callbacks pass to UserStorage.
     */
    public BaseActivity activity;

    /**
     * Receives the loaded zone lists and the showUserInfo refreshes from the callbacks.
     */
    public ZoneListCallback view;

    /**
     * cityName, provinceName, gender and avatarName are read by the save callbacks when responses
     * arrive, so set them before sending.
     */
    public String cityName;

    public String provinceName;

    public int gender;

    public String avatarName;

    public ResponseListener infoCallback;

    public ResponseListener provinceCallback;

    public ResponseListener cityCallback;

    public ResponseListener saveZoneCallback;
    public ResponseListener avatarCallback;

    public ResponseListener genderCallback;

    public MyInfoPresenter(BaseActivity base, ZoneListCallback view) {
        activity = base;
        this.view = view;
        infoCallback = new InfoCallback(this);
        provinceCallback = new ProvinceListCallback(this);
        cityCallback = new CityListCallback(this);
        saveZoneCallback = new SaveZoneCallback(this);
        avatarCallback = new AvatarCallback(this);
        genderCallback=new GenderSaveCallback(this);
    }

    public void loadUserInfo() {
        RequestParams params = new ApiUrl("/v1/weibo/get_personal_info");
        // The id from AccountManager.instance is sent as uid.
        params.addLongParam("uid", AccountManager.instance.getUserId());
        ApiClient.request(activity, params, infoCallback, true);
    }


    public void loadProvinces() {
        RequestParams params = new ApiUrl("/v1/weibo/get_province_list");
        ApiClient.request(activity, params, provinceCallback, true);
    }

    public void loadCities(String provinceId) {
        RequestParams params = new ApiUrl("/v1/weibo/get_city_list");
        params.addParam("province_id", provinceId);
        params.addParam("need_municipal_county", "1");
        ApiClient.request(activity, params, cityCallback, true);
    }

    /**
     * Puts the avatar name between a fixed prefix and suffix; AvatarCallback stores the result as
     * the user's icon URL.
     */
    public final String buildAvatarUrl(String avatar) {
        return StringUtils.concatThree("http://cdn.images.example/down/f:", avatar, "/ct:1/1.jpg");
    }
}
