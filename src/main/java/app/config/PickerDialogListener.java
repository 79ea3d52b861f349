/*
 * Handles the photo-source dialog: choice 0 starts camera capture with request code 12 and keeps
 * the returned path in picker.captureFilePath, and choice 1 opens the gallery picker with request
 * code 11. Each choice first needs its matching permission, and any other choice does nothing.
 */
package app.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import app.resource.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PickerDialogListener implements DialogInterface.OnClickListener {
    public final PicturePicker picker;

    public PickerDialogListener(PicturePicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        switch (which) {
            case 0: {
                // captureImage can return null when no file path can be made, so captureFilePath
                // may end up null.
                if (PermissionUtils.requestCameraPermission(this.picker.activity)) {
                    // 调用系统的拍照功能
                    this.picker.captureFilePath = UrlLauncher.CameraHelper.captureImage(this.picker.activity, 12);
                }
            }
            break;

            //选择本地图片
            case 1: {
                //如果能读写手机sd卡
                if (PermissionUtils.requestStoragePermission(this.picker.activity)) {
                    final Activity activity = this.picker.activity;
                    if (activity == null) {
                        Intrinsics.checkNotNullParameter(null, "activity");
                        throw null;
                    }
                    // Shares UrlLauncher's one-second throttle, so a gallery tap within a second
                    // of another throttled action is ignored.
                    if (!UrlLauncher.CameraHelper.isRapidClick()) {
                        // A failure to start the picker is swallowed, and the dialog gives no
                        // feedback.
                        try {
                            final Intent intent = new Intent("android.intent.action.PICK",
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, 11);
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            break;
        }
    }
}
