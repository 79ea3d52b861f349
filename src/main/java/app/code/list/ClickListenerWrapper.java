/*
 * Forwards each click unchanged to the listener given to the constructor and adds no behaviour of
 * its own.
 */
package app.code.list;

import android.view.View;

public final class ClickListenerWrapper implements View.OnClickListener {
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View it) {
        listener.onClick(it);
    }

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }
}
