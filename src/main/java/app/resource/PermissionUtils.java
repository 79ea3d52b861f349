/*
 * Checks whether an activity holds the camera or storage runtime permission and asks the system
 * for it when it is missing. True means the caller can proceed now; false means it should wait for
 * the activity's permission-result callback.
 */
package app.resource;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限相关工具类
 */

public class PermissionUtils {

    /**
     * Both are requested together by requestStoragePermission.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Returns true without checking when no activity is given. Otherwise it starts an asynchronous
     * request under request code 2, which the activity's result callback receives.
     */
    public static boolean requestCameraPermission(Activity activity) {
        if (activity == null) {
            return true;
        }
        // Any result other than PERMISSION_GRANTED starts a request.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 2);
            return false;
        }
        return true;
    }

    /**
     * Only the write permission is checked. If it is missing, both storage permissions are
     * requested under request code 1.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 1);
            return false;
        }
        return true;
    }

}
