/*
 * Keeps a process-wide registry of live activities through weak references, so an entry alone does
 * not keep an activity in memory. register and unregister are synchronized. For the main activity
 * tag, register keeps a single main activity and finishes the older one. finishAll finishes every
 * activity still reachable and empties the set.
 */
package app.ui.web.lifecycle;

import android.app.Activity;

import com.drarotix.arith.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class ActivityStack
{
  public static ActivityStack instance;
  public static final String MAIN_ACTIVITY_TAG = MainActivity.class.getSimpleName();
  public WeakReference<Activity> mainActivityRef;
  public final HashSet<WeakReference<Activity>> activityRefs = new HashSet<>();
  
  public void finishAll()
  {
    for (WeakReference<Activity> reference : activityRefs)
    {
      if (reference == null) {
        continue;
      }
      Activity activity = reference.get();
      if (activity != null) {
        activity.finish();
      }
    }
    activityRefs.clear();
  }
  
  public final synchronized void register(String tag, Activity activity)
  {
    // Removing first clears mainActivityRef when the same main activity registers again, so the
    // check below does not make it finish itself.
    unregister(tag, activity);
    WeakReference<Activity> reference = new WeakReference<>(activity);
    // only one main activity is kept; the previous one is finished
    if (tag.equals(MAIN_ACTIVITY_TAG))
    {
      if (mainActivityRef != null)
      {
        Activity previous = mainActivityRef.get();
        if (previous != null) {
          previous.finish();
        }
      }
      mainActivityRef = reference;
    }
    activityRefs.add(reference);
  }
  
  public final synchronized void unregister(String tag, Activity activity)
  {
    if ((tag.equals(MAIN_ACTIVITY_TAG)) && (mainActivityRef != null) && (activity == mainActivityRef.get())) {
      mainActivityRef = null;
    }
    for (WeakReference<Activity> reference : activityRefs)
    {
      if ((reference != null) && (reference.get() != null) && (reference.get().equals(activity)))
      {
        // WeakReference compares by identity, so the entry is found through its referent. Breaking
        // right after remove stops iteration over the set just modified.
        activityRefs.remove(reference);
        break;
      }
    }
  }
  
  public static ActivityStack getInstance()
  {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }
}
