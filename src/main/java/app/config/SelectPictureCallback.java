package app.config;

import android.util.Log;

import app.photo.FileInfo;
import app.photo.PhotoSource;
import app.photo.UploadJob;

import java.util.HashMap;

/**
 * Upload listener for a picked picture. When the upload finishes, it passes the server's file ids
 * of the captured and cropped images to the picker's listener.
 */
public final class SelectPictureCallback implements UploadJob.UploadListener {
    public final PicturePicker picker;

    public SelectPictureCallback(PicturePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onProgress(int progress) {
        Log.d("SelectPictureUtil", "onProgress " + progress);
    }

    @Override
    public void onCompleted() {
        Log.d("SelectPictureUtil", "onCompleted");
        // The progress dialog is closed on both completion and error, and always before any result
        // is delivered.
        PicturePicker.dismissProgress(picker);
        final UploadJob uploader = this.picker.uploader;
        // If the uploader or its source map is null, the listener is never called.
        if (uploader != null) {
            final HashMap<PhotoSource, FileInfo> sourceInfo = uploader.sourceInfo;
            if (sourceInfo != null) {
                final FileInfo captureInfo = sourceInfo.get(this.picker.captureImage);
                final FileInfo croppedInfo = sourceInfo.get(this.picker.croppedImage);
                // A missing map entry gives a null id for that image instead of skipping the
                // result.
                final String captureFile = captureInfo != null ? captureInfo.remoteName : null;
                final String croppedFile = croppedInfo != null ? croppedInfo.remoteName : null;
                this.picker.listener.onPicked(captureFile, croppedFile);
            }
        }
    }

    @Override
    public void onError(int err, String msg) {
        Log.d("SelectPictureUtil", "onError " + err);
        PicturePicker.dismissProgress(picker);
    }
}
