/*
 * Shows grouped code entries as one flat RecyclerView list in which each group is a header row
 * followed by its children. The adapter casts itself to CityListAdapter to reach the groups, the
 * context and the holder types, so only that subclass works. positionToIndices turns a flat
 * position into {group, child}, and getItemViewType, binding and both click listeners rely on it.
 * Header rows get a CodeGroupClickListener and child rows get a CodeChildClickListener, which call
 * back through the two listener fields.
 */
package app.code.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.countrycode.CityItem;
import app.countrycode.CityListAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.R;

public abstract class CodeListAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    /**
     * Read at click time by CodeChildClickListener; while it is null, child taps do nothing.
     */
    public CodeDialogListener dialogListener;
    /**
     * Read at click time by CodeGroupClickListener; while it is null, header taps are ignored.
     */
    public CodeSelectListener selectListener;

    @Override
    public int getItemCount() {
        // Each group adds one header row plus one row per child, so groups of sizes 2 and 3 give 7
        // rows.
        CityListAdapter adapter = (CityListAdapter) this;
        int count = 0;
        for (int g = 0; g < adapter.groups.size(); ++g) {
            count += 1;
            count += adapter.groups.get(g).list.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] indices = positionToIndices(position);
        int childIndex = indices[1];
        // Header rows use view type 40001 and child rows use 40002; onCreateViewHolder and
        // onBindViewHolder switch on the same values.
        if (childIndex == -1) {
            return 40001;
        }
        return 40002;
    }

    // Maps an adapter position to {group, child}; child is -1 for a group header.
    public final int[] positionToIndices(int position) {
        // groupLen counts the rows before the current group's children, including its header. With
        // groups of sizes 2 and 3, position 0 gives {0, -1} and position 2 gives {0, 1}. Position
        // 3 passes group 0 (groupLen becomes 3), then with groupLen 4 gives 3 - 4 = -1, which is
        // the header {1, -1}.
        int p = 0;
        int groupIdx = 0;
        int groupLen = 0;
        CityListAdapter adapter;
        while (true) {
            adapter = (CityListAdapter) this;
            if (groupIdx >= adapter.groups.size()) {
                // A position past the last row leaves the loop here and yields {0, 0}.
                groupIdx = 0;
                break;
            }
            groupLen++;
            int sectionSize = adapter.groups.get(groupIdx).list.size();
            if (sectionSize + groupLen > position) {
                p = position - groupLen;
                break;
            }
            groupLen += sectionSize;
            groupIdx++;
        }
        return new int[] {groupIdx, p};
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 40001) {
            CityListAdapter adapter = (CityListAdapter) this;
            if (parent != null) {
                View view = LayoutInflater.from(adapter.context).inflate(R.layout.layout_i_code_group, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                return (H) new CityListAdapter.TextViewHolder(view);
            } else {
                Intrinsics.checkNotNullParameter(null, "parent");
                throw null;
            }
        } else {
            // Any view type other than 40001 inflates a child row.
            CityListAdapter adapter = (CityListAdapter) this;
            View view = LayoutInflater.from(adapter.context).inflate(R.layout.layout_i_code_child, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return (H) new CityListAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        int[] indices = positionToIndices(position);
        int type = holder.getItemViewType();

        if (type == 40001) {
            int groupIdx = indices[0];
            CityListAdapter adapter = (CityListAdapter) this;
            CityListAdapter.TextViewHolder textViewHolder = (CityListAdapter.TextViewHolder) holder;
            textViewHolder.textView.setText(adapter.groups.get(groupIdx).label);
            // The listener keeps the indices computed in this bind and uses them when the row is
            // clicked.
            textViewHolder.itemView.setOnClickListener(new CodeGroupClickListener(this, indices));
        } else {
            int groupIdx = indices[0];
            int childIdx = indices[1];
            CityListAdapter adapter = (CityListAdapter) this;
            CityListAdapter.ItemViewHolder itemViewHolder = (CityListAdapter.ItemViewHolder) holder;
            CityItem cityItem = adapter.groups.get(groupIdx).list.get(childIdx);
            itemViewHolder.settingItem.setLeftTxt(cityItem.name);
            itemViewHolder.settingItem.setRightTxt(cityItem.getCode());
            // The row's tag holds the bound item itself.
            itemViewHolder.settingItem.setTag(cityItem);
            itemViewHolder.itemView.setOnClickListener(new CodeChildClickListener(this, indices));
        }
    }

    public interface CodeDialogListener {}

    public interface CodeSelectListener {
        void onCodeSelected(int position);
    }
}
