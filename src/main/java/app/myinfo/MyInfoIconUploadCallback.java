/*
 * Receives the file ids of a picked picture and asks the modify_icon endpoint to set them as the
 * user's photo and icon, with the presenter's avatarCallback handling the reply.
 */
package app.myinfo;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

import app.imageloader.ApiUrl;
import app.config.PicturePicker;
import app.net.request.RequestParams;
import common.util.ApiClient;

public class MyInfoIconUploadCallback implements PicturePicker.PickCallback {

    private final MyInfoActivity activity;

    public MyInfoIconUploadCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(String originalFileId, String thumbnailId) {
        // Both ids are required; if either is null nothing is stored or sent.
        if (originalFileId == null || thumbnailId == null) return;
        MyInfoPresenter presenter = MyInfoActivity.getPresenter(activity);
        // The thumbnail id is kept on the presenter before the request goes out, so it is set
        // whether or not the request succeeds.
        presenter.avatarName = thumbnailId;
        RequestParams requestParams = new ApiUrl("/v1/weibo/modify_icon");
        requestParams.addParam("photo_fileid", originalFileId);
        requestParams.addParam("icon_fileid", thumbnailId);
        ApiClient.send(presenter.activity, requestParams, presenter.avatarCallback, true);
    }
}
