/*
 * Runs a pick, crop and upload sequence for one picture inside a BaseActivity. showPickDialog
 * offers choices from a string-array resource, and the host activity must pass onActivityResult to
 * handleActivityResult. Request code 11 turns a picked content URI into a file path and starts
 * cropping, 12 crops the file already in captureFilePath, and 13 reads the cropped path and starts
 * the upload. startUpload needs both paths, shows a loading dialog, uploads the original and the
 * cropped file through CdnUploadManager and reports to uploadCallback; dismissProgress hides that
 * dialog.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.photo.CdnUploadManager;
import app.photo.FileInfo;
import app.photo.ImageMeta;
import app.photo.PhotoSource;
import app.photo.UploadJob;
import app.text.StringUtils;
import common.util.ApiClient;
import app.webview.AlertDialogWrapper;
import app.ui.dialog.LoadingDialog;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.crop.CropImageActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class PicturePicker {


    public final BaseActivity activity;
    public final PickCallback listener;
    public final SelectPictureCallback uploadCallback;
    /**
     * captureFilePath and croppedPath carry state between the steps. The first is set before
     * cropping and the second comes from the crop result; both must be non-empty for startUpload
     * to upload.
     */
    public String captureFilePath;
    public String croppedPath;

    /**
     * Replaced by each startUpload call; only the most recent job is kept.
     */
    public UploadJob uploader;

    /**
     * Created on the first upload and reused after that.
     */
    public LoadingDialog progressDialog;

    public PhotoSource captureImage;

    public PhotoSource croppedImage;

    /**
     * A null activity or listener makes the constructor throw before any field is set. The upload
     * callback is created here with this picker.
     */
    public PicturePicker(final BaseActivity activity, final PickCallback listener) {
        super();
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        } else if (listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        } else {
            this.activity = activity;
            this.listener = listener;
            this.uploadCallback = new SelectPictureCallback(this);
        }
    }

    /**
     * Returns false for a cancelled result or an unknown request code, so the caller can handle it
     * elsewhere. Returns true for codes 11, 12 and 13, even when missing data meant nothing was
     * done.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        switch (requestCode) {
            case 11:
                if (data != null) {
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {"_data"};
                        ContentResolver resolver = activity.getContentResolver();
                        if (selectedImage == null) {
                            // The NullPointerException thrown here is caught below, so a result
                            // with no URI only prints a stack trace.
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            // Reads the "_data" column as the file path; a null or empty cursor, a
                            // missing column or a null path leaves captureFilePath unchanged and
                            // starts no crop.
                            Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                            String pathResult = null;
                            if (cursor != null) {
                                boolean found = cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String path = found && columnIndex != -1 ? cursor.getString(columnIndex) : null;
                                cursor.close();
                                pathResult = path;
                            }

                            if (pathResult != null) {
                                this.captureFilePath = pathResult;
                                this.startCrop();
                            }
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                // Needs captureFilePath to name the captured file already; startCrop does nothing
                // if it is empty or the file is missing.
                this.startCrop();
                break;
            case 13:
                if (data != null) {
                    try {
                        // If getExtras returns null, the resulting NullPointerException is caught
                        // below. A missing extra gives a null croppedPath, which startUpload logs
                        // and then skips.
                        this.croppedPath = data.getExtras().getString("croppedPath");
                        this.startUpload();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                return false;
        }

        return true;
    }

    public final void showPickDialog() {
        AlertDialogWrapper.AlertBuilder builder = new AlertDialogWrapper.AlertBuilder(activity);
        PickerDialogListener itemListener = new PickerDialogListener(this);
        builder.items = builder.context.getResources().getStringArray(R.array.set_items);
        builder.itemListener = itemListener;
        builder.build().show();
    }

    /**
     * Without an available active network only a toast is shown. With a network but an empty path,
     * it logs which path is empty and uploads nothing.
     */
    public final void startUpload() {
        Context context = activity;
        NetworkInfo info;
        boolean available;
        if (context != null && (info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null) {
            available = info.isAvailable();
        } else {
            available = false;
        }

        if (available) {
            if (TextUtils.isEmpty(this.captureFilePath)) {
                BaseActivity.logDebug(activity, "mCaptureFile =null");
            } else if (TextUtils.isEmpty(this.croppedPath)) {
                BaseActivity.logDebug(activity, "croppedPath =null");
            } else {
                if (this.progressDialog == null) {
                    this.progressDialog = new LoadingDialog(activity);
                }

                LoadingDialog dialog = this.progressDialog;
                // The dialog is shown only if it is not already showing, so repeated uploads do
                // not stack dialogs.
                if (dialog != null && !dialog.isShowing()) {
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }

                if (this.captureFilePath == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                this.captureImage = new PhotoSource(this.captureFilePath);
                if (this.croppedPath == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                this.croppedImage = new PhotoSource(this.croppedPath);


                // The list always holds two entries in this order: index 0 is the original file
                // and index 1 the cropped one. photoItems is read with the same index.
                PhotoSource[] array = new PhotoSource[2];
                array[0] = this.captureImage;
                array[1] = this.croppedImage;
                List sources;
                if (array.length > 0) {
                    sources = Arrays.asList(array);
                } else {
                    sources = kotlin.collections.EmptyList.INSTANCE;
                }
                Log.d("SelectPictureUtil", StringUtils.newBuilder("cdnUploader ").append(this.captureFilePath).append(' ').toString());
                this.uploader = new UploadJob(sources, null, null, null);
                UploadJob job = this.uploader;
                job.listener = this.uploadCallback;
                if (!job.finished) {
                    if (ApiClient.hasItems(job.sources)) {
                        for (int i = 0; i < job.sources.size(); i++) {
                            PhotoSource source = job.sources.get(i);
                            // Remote sources are recorded with a null entry and are not uploaded.
                            if (source.isRemote()) {
                                job.sourceInfo.put(source, null);
                            } else {
                                FileInfo result = job.sourceInfo.get(source);
                                // only sources without an uploaded url are sent
                                if (result == null || !ApiClient.isNotEmpty(result.remoteUrl)) {
                                    String path = source.getUrl();
                                    if (CdnUploadManager.instance == null) {
                                        CdnUploadManager.instance = new CdnUploadManager();
                                    }
                                    CdnUploadManager manager = CdnUploadManager.instance;
                                    int rotation;
                                    if (source.meta == null) {
                                        rotation = 0;
                                    } else if (source.isRemote()) {
                                        rotation = source.meta.rotation;
                                    } else {
                                        ImageMeta meta = source.meta;
                                        int userDegree = meta.degree;
                                        // With no user degree: (rotation + 360) % 360, e.g. -90 gives
                                        // 270. With one: (720 - rotation - userDegree) % 360, e.g.
                                        // rotation 90 and userDegree 180 give 90.
                                        rotation = userDegree == 0 ? (meta.rotation + 360) % 360 : (720 - meta.rotation - userDegree) % 360;
                                    }
                                    manager.upload(path, rotation, job.photoItems.get(i));
                                    job.finished = true;
                                    // After the path is passed to the manager, this source's entry
                                    // is replaced with a new FileInfo, which the remoteUrl check
                                    // above reads the next time this source is visited.
                                    job.sourceInfo.put(source, new FileInfo());
                                }
                            }
                        }
                    }
                    // onCompleted is called here only if allDone is already true once the loop has
                    // started every upload.
                    if (job.allDone()) {
                        UploadJob.UploadListener jobListener = job.listener;
                        if (jobListener != null) {
                            jobListener.onCompleted();
                        }
                    }
                }
            }
        } else {
            ApiClient.showToast(R.string.net_status_tip, Toast.LENGTH_LONG);
        }
    }

    public final void startCrop() {
        // Opens the crop screen with request code 13, which handleActivityResult treats as the
        // crop result. Nothing happens for an empty path or a missing file.
        if (ApiClient.isNotEmpty(this.captureFilePath)) {
            if (this.captureFilePath == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (!(new File(this.captureFilePath)).exists()) {
                return;
            }
            CropImageActivity.startCropForResult(this.activity, this.captureFilePath, 13);
        }
    }

    /**
     * Does nothing when no dialog has been created yet or when it is not showing.
     */
    public static final void dismissProgress(PicturePicker picker) {
        LoadingDialog dialog = picker.progressDialog;
        if (dialog != null
                && dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }



    public interface PickCallback {
        void onPicked(String filePath, String fileName);
    }
}
