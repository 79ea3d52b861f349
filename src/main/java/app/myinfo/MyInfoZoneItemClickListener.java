package app.myinfo;

import android.view.View;
import android.widget.AdapterView;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.activity.myinfo.ZoneBean;

import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import common.util.ApiClient;

public class MyInfoZoneItemClickListener implements AdapterView.OnItemClickListener {

    private final MyInfoActivity activity;

    public MyInfoZoneItemClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's zone list, so that list must match what the adapter
        // shows.
        ZoneBean zoneBean = MyInfoActivity.getZoneList(activity).get(position);
        int level = MyInfoActivity.getZoneLevel(activity);
        switch (level) {
            // Level 0 stores the zone id through setProvinceId and the zone name through
            // setProvinceName, then loads the next level by that id.
            case 0: {// 第一级省份选择
                MyInfoActivity.setZoneLevel(activity, 1);
                MyInfoActivity.setProvinceId(activity, zoneBean.getZoneId());
                MyInfoActivity.setProvinceName(activity, zoneBean.getZoneName());
                MyInfoActivity.getPresenter(activity).loadCities(MyInfoActivity.getProvinceId(activity));
                break;
            }
            // Resetting to level 0 makes the next popup start at the first level again. Any level
            // other than 0 or 1 does nothing.
            case 1: {// 第二级选择，设置名称
                MyInfoActivity.setZoneLevel(activity, 0);
                MyInfoActivity.setCityName(activity, zoneBean.getZoneName());
                MyInfoActivity.getZonePopup(activity).dismiss();
                MyInfoPresenter presenter = MyInfoActivity.getPresenter(activity);
                // The name from level 0 is sent as "area" and the name picked here is sent as
                // "city". The presenter fields are set before the reply arrives.
                String provinceName = MyInfoActivity.getProvinceName(activity);
                String cityName = MyInfoActivity.getCityName(activity);
                presenter.provinceName = provinceName;
                presenter.cityName = cityName;
                RequestParams requestParams = new ApiUrl("/v1/weibo/modify_user_info");
                requestParams.addParam("area", provinceName);
                requestParams.addParam("city", cityName);
                ApiClient.send(presenter.activity, requestParams, presenter.saveZoneCallback, true);
                break;
            }
        }
    }
}
