/*
 * Posts a TouchAreaExpander so bounds are read after layout; displayMetrics is the cache that the
 * expander fills and reads.
 */
package app.config;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

public class TouchAreaHelper {
    public static DisplayMetrics displayMetrics;

    public static void expandTouchArea(Activity activity, View view) {
        view.post(new TouchAreaExpander(view, activity));
    }
}
