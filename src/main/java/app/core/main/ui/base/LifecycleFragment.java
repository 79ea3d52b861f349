/*
 * Two ways to reach the fragment's view: requireView for code that cannot go on without it,
 * findCachedView for code that can live without it.
 */
package app.core.main.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the login fragments: lookups in the fragment's own view.
 */
public class LifecycleFragment extends Fragment {

    /** The fragment's view; throws when it has none yet or any more. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /** A view of this fragment by id, or null when the fragment has no view. */
    public View findCachedView(int id) {
        View view = getView();
        // Each call searches the view tree again; no result is kept between calls.
        return view == null ? null : view.findViewById(id);
    }
}
