/*
 * Code-list adapter for the country-code dialog. It keeps the context and the group list exactly
 * as passed. It has two view holders, one wrapping a settings-item view and one wrapping a plain
 * TextView.
 */
package app.countrycode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.code.list.CodeListAdapter;
import com.drarotix.arith.widget.MySetItemView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CityListAdapter extends CodeListAdapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<CityGroup> groups;

    /**
     * Neither argument may be null; the list is stored by reference, not copied, so later changes
     * to it are visible to the adapter.
     */
    public CityListAdapter(Context context, List<CityGroup> list) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
        }
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "list");
        }
        this.context = context;
        this.groups = list;
    }
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MySetItemView settingItem;

        public ItemViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "itemView");
            }
            // The item view must itself be a MySetItemView; any other view type fails this cast
            // with ClassCastException.
            this.settingItem = (MySetItemView) view;
        }
    }
    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "itemView");
            }
            // Likewise, the view passed here must itself be a TextView.
            this.textView = (TextView) view;
        }
    }
}
