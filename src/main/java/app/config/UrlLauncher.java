/*
 * Starts three kinds of intent: camera capture into a file whose path is returned, an ACTION_VIEW
 * for a link, and the in-app WebWeiboActivity. The static lastClickTime is shared by every
 * isRapidClick caller, so one throttle spans these launchers and the gallery picker alike.
 */
package app.config;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.WebWeiboActivity;

import common.util.ApiClient;
import app.resource.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UrlLauncher {
    public static long lastClickTime = 0L;

    public final static class CameraHelper {
        public final static boolean isRapidClick() {
            final long now = System.currentTimeMillis();
            // Only an accepted call moves the stamp: with lastClickTime 5000, a call at 5600
            // returns true and leaves 5000, and one at 6001 returns false and stores 6001.
            if (lastClickTime + 1000 > now) {
                return true;
            }
            lastClickTime = now;
            return false;
        }

        /**
         * Returns "" without camera permission, null when no path can be made, and otherwise the
         * path the camera app is asked to write to, after starting the capture activity with
         * requestCode.
         */
        public final static String captureImage(Activity context, int requestCode) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            if (!PermissionUtils.requestCameraPermission(context)) {
                return "";
            }
            String localPath = null;

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The formatted time serves as the MediaStore title and, in the fallback, as the file
            // name.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            final String date = dateFormat.format(new Date());
            try {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, date);
                // The first choice is a new MediaStore row whose DATA column gives the file path;
                // a null uri or cursor, or any exception, is caught below and leaves localPath
                // null.
                final Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                String[] proj = {MediaStore.Images.Media.DATA};
                if (uri == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        localPath = cursor.getString(pathIndex);
                    }
                    cursor.close();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Fallback when no path came back: a file under DCIM/camera on mounted external
            // storage, whose URI replaces the EXTRA_OUTPUT put above.
            if (!ApiClient.isNotEmpty(localPath)) {
                if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    final String dir = Environment.getExternalStorageDirectory() + "/DCIM/camera/";
                    final File parent = new File(dir);
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    localPath = dir + date + ".png";
                    final File file = new File(localPath);
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(Xnw.instance,
                                Xnw.instance.getPackageName() + ".fileprovider", file);
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                } else {
                    Toast.makeText(context, R.string.XNW_PhotoSelectorActivity_1,
                            Toast.LENGTH_SHORT).show();
                    return null;
                }
            } else {
                final File parent = new File(localPath).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
            }
            context.startActivityForResult(intent, requestCode);
            return localPath;
        }
    }

    public final static void openUrl(Context context, String url) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
        // A throttled call returns without opening anything, and the caller is not told.
        if (CameraHelper.isRapidClick()) {
            return;
        }

        try {
            if (!ApiClient.isNotEmpty(url)) {
                return;
            }
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if (AppConfig.isSameHost(url)) {
                final String params = AppConfig.getRequestParams();
                intent.setData(Uri.parse(
                        url + (StringsKt.contains(url, "?", false) ? "&" : "?") + params));
            } else {
                intent.setData(Uri.parse(url));
            }
            // Failures such as no app handling the link are caught and printed, so the call
            // returns quietly.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url inside WebWeiboActivity under the extra "url", with the same null checks and
     * throttle as openUrl.
     */
    public final static void openWebView(final Context context, final String url) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
        if (CameraHelper.isRapidClick()) {
            return;
        }
        final Intent webIntent = new Intent(context, WebWeiboActivity.class);
        webIntent.putExtra("url", url);
        context.startActivity(webIntent);
    }

}
