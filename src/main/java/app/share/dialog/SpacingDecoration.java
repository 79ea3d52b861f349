/*
 * Gives each share item 12 dp insets at top and bottom and a 12 dp gap on its left, with 15 dp at
 * the outer edges of the first and last items, converted to pixels through the dialog's activity.
 */
package app.share.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import common.util.ApiClient;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final ShareDialog dialog;

    public SpacingDecoration(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        // Position 0 takes this branch even when it is also the last item, so a single item gets
        // no 15 dp right inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(ApiClient.dipToPx(dialog.getActivity(), 15.0F), ApiClient.dipToPx(dialog.getActivity(), 12.0F), 0, ApiClient.dipToPx(dialog.getActivity(), 12.0F));
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(ApiClient.dipToPx(dialog.getActivity(), 12.0F), ApiClient.dipToPx(dialog.getActivity(), 12.0F), ApiClient.dipToPx(dialog.getActivity(), 15.0F), ApiClient.dipToPx(dialog.getActivity(), 12.0F));
        } else {
            outRect.set(ApiClient.dipToPx(dialog.getActivity(), 12.0F), ApiClient.dipToPx(dialog.getActivity(), 12.0F), 0, ApiClient.dipToPx(dialog.getActivity(), 12.0F));
        }
    }
}
