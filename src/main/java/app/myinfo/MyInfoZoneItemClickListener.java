package app.myinfo;

import android.view.View;
import android.widget.AdapterView;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.activity.myinfo.ZoneBean;

import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import support.base.android.util.helper.ApiClient;

public class MyInfoZoneItemClickListener implements AdapterView.OnItemClickListener {

    private final MyInfoActivity activity;

    public MyInfoZoneItemClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's zone list, so that list must match what the adapter
        // shows.
        ZoneBean zoneBean = activity.getZoneList().get(position);
        int level = activity.getZoneLevel();
        switch (level) {
            // Level 0 stores the zone id through setProvinceName and the zone name through
            // setCityName, then loads the next level by that id.
            case 0: {// 第一级省份选择
                activity.setZoneLevel(1);
                activity.setProvinceName(zoneBean.getZoneId());
                activity.setCityName(zoneBean.getZoneName());
                activity.getPresenter().loadCities(activity.getProvinceName());
                break;
            }
            // Resetting to level 0 makes the next popup start at the first level again. Any level
            // other than 0 or 1 does nothing.
            case 1: {// 第二级选择，设置名称
                activity.setZoneLevel(0);
                activity.setAreaName(zoneBean.getZoneName());
                activity.getZonePopup().dismiss();
                MyInfoPresenter presenter = activity.getPresenter();
                // The name from level 0 is sent as "area" and the name picked here is sent as
                // "city". The presenter ids are set before the reply arrives.
                String provinceName = activity.getCityName();
                String cityName = activity.getAreaName();
                presenter.provinceId = provinceName;
                presenter.cityId = cityName;
                RequestParams requestParams = new ApiUrl("/v1/weibo/modify_user_info");
                requestParams.addParam("area", provinceName);
                requestParams.addParam("city", cityName);
                ApiClient.send(presenter.activity, requestParams, presenter.saveZoneCallback, true);
                break;
            }
        }
    }
}
