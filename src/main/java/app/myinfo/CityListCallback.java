/*
 * Passes the zone list from a successful city list response to the presenter's view through
 * onZonesLoaded; ProvinceListCallback does the same for provinces.
 */
package app.myinfo;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.activity.myinfo.ZoneResponse;

public class CityListCallback extends ResponseListener<ZoneResponse> {
    public final MyInfoPresenter presenter;

    public CityListCallback(MyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ZoneResponse apiResponse) {
        // The response's list goes straight to the view.
        presenter.view.onZonesLoaded(apiResponse.getDataList());
    }
}
