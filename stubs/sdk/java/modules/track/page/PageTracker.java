// Stand-in for the page-analytics SDK, which can't be had here: it only keeps each screen's
// pause and resume count, and sends nothing.
package modules.track.page;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class PageTracker {
    private static final Map<Activity, PageTracker> TRACKERS = new WeakHashMap<>();

    public int resumes;
    public int pauses;

    public static synchronized PageTracker get(Activity activity) {
        PageTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new PageTracker();
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    public void resume() {
        resumes++;
    }

    public void pause() {
        pauses++;
    }
}
