/*
 * RecyclerView that wraps the adapter given to setAdapter in an inner adapter, which places header
 * views before the wrapped items and footer views after them. Each header or footer gets a view
 * type equal to its base plus its list index. The inner adapter maps positions and those types
 * back to the fixed views, and shifts the other positions by the header count before delegating.
 * The wrapped adapter reports changes to dataObserver, which refreshes the wrapper and shows or
 * hides an optional empty view. headerViews with headerTypes, and footerViews with footerTypes,
 * are parallel lists that must stay the same length and order.
 */
package com.drarotix.arith.activity.login.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterRecyclerView extends RecyclerView {
    /**
     * Header and footer types start at these bases, so the header at index i has type 20000 + i
     * and the footer at index i has 30000 + i.
     */
    private static final int BASE_HEADER_TYPE = 20000;
    private static final int BASE_FOOTER_TYPE = 30000;

    /**
     * These lists are public and mutable, and changing them directly does not notify the adapter.
     */
    public List<View> headerViews = new ArrayList();
    public List<View> footerViews = new ArrayList();
    public List<Integer> headerTypes = new ArrayList();
    public List<Integer> footerTypes = new ArrayList();
    /**
     * Shown only while the wrapped adapter has no items. While it is null, onChanged skips the
     * visibility update.
     */
    public View emptyView;
    /**
     * Registered on the wrapped adapter in setAdapter, and its onChanged also refreshes the
     * wrapper.
     */
    public final AdapterDataObserver dataObserver = new DataObserver();
    /**
     * Null until setAdapter is called. While it is null, addFooterView and clearFooters skip the
     * notify call.
     */
    public HeaderFooterAdapter adapterWrapper;

    public HeaderFooterRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(final View view) {
        // The type uses the list size before the add, so the first footer gets 30000 and the
        // second 30001. getFooterView later subtracts the base to index back into footerViews.
        footerTypes.add(BASE_FOOTER_TYPE + footerViews.size());
        footerViews.add(view);
        // notify the wrapper's observers that the data set changed
        if (adapterWrapper != null) adapterWrapper.notifyDataSetChanged();
    }

    public void clearFooters() {
        // Both lists are cleared together, so footer types start again at 30000 for the next
        // footer added.
        footerViews.clear();
        footerTypes.clear();
        if (adapterWrapper != null)
            adapterWrapper.notifyDataSetChanged();
    }

    /**
     * Returns the caller's adapter, not the wrapper installed in the RecyclerView, so callers
     * never see header or footer positions.
     */
    public Adapter getAdapter() {
        if (adapterWrapper != null) {
            return adapterWrapper.wrappedAdapter;
        }
        return null;
    }

    public void setAdapter(Adapter adapter) {
        // A new wrapper is built on every call. Headers and footers are stored on this view rather
        // than on the wrapper, so they carry over to the new wrapper.
        adapterWrapper = new HeaderFooterAdapter(adapter);
        super.setAdapter(adapterWrapper);
        // Registering and then calling onChanged once sets the empty view's visibility for the
        // starting item count right away.
        adapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    public void setEmptyView(final View view) {
        emptyView = view;
    }

    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            if (adapterWrapper != null)
                adapterWrapper.notifyDataSetChanged();
            // Visibility depends only on the wrapped item count, so headers and footers do not
            // keep the empty view hidden.
            if (adapterWrapper != null && emptyView != null) {
                if (adapterWrapper.wrappedAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

            }
        }


    }

    private class HeaderFooterAdapter extends Adapter<RecyclerView.ViewHolder> {
        public HeaderFooterAdapter(Adapter adapter) {
            wrappedAdapter = adapter;
        }

        public Adapter wrappedAdapter;

        @Override
        public int getItemCount() {
            // Example: 1 header, 3 items and 2 footers give 6 positions. Position 0 is the header,
            // positions 1 to 3 are items and positions 4 and 5 are footers.
            return headerViews.size() + wrappedAdapter.getItemCount() + footerViews.size();
        }

        public boolean isFooterPosition(int position) {
            int footerStartPosition = wrappedAdapter.getItemCount() + headerViews.size();
            // Footers start at item count plus header count, so with 1 header and 3 items every
            // position from 4 up is a footer. With no footers the size check keeps this false.
            return footerViews.size() > 0 && (position > footerStartPosition - 1);
        }

        public boolean isHeaderPosition(int position) {
            return headerViews.size() > 0 && (position < headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer types get a holder that only wraps the stored view. Every other
            // type is created by the wrapped adapter.
            if (HeaderFooterRecyclerView.this.isHeaderType(viewType))
                return new FixedViewHolder(getHeaderView(viewType));
            if (HeaderFooterRecyclerView.this.isFooterType(viewType))
                return new FixedViewHolder(getFooterView(viewType));
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return headerTypes.get(position);
            }
            if (isFooterPosition(position)) {
                // The header and item counts are subtracted to get the footer index. With 1 header
                // and 3 items, position 5 gives 5 - 1 - 3 = 1, and footerTypes.get(1) is 30001.
                return footerTypes.get(position - headerViews.size() - wrappedAdapter.getItemCount());
            }
            position -= headerViews.size();
            if (position < wrappedAdapter.getItemCount()) {
                int viewType = wrappedAdapter.getItemViewType(position);
                // A wrapped type equal to a header or footer type would be sent to a fixed view in
                // onCreateViewHolder, so it is rejected here.
                if (HeaderFooterRecyclerView.this.isHeaderOrFooterType(viewType)) {
                    throw new IllegalStateException("XRecyclerView require itemViewType in adapter should be less than 10000");
                } else {
                    return viewType;
                }
            }
            // Reached only for a position past the items that is not a footer position.
            return 0;
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer items are set to span all columns. The holder
            // is still passed on to the wrapped adapter afterwards.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            wrappedAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public long getItemId(int position) {
            // Header positions, and any position past the items, return -1. Item positions are
            // shifted by the header count before the wrapped adapter is asked.
            if (position > headerViews.size() - 1) {
                position -= headerViews.size();
                if (position < wrappedAdapter.getItemCount()) {
                    return wrappedAdapter.getItemId(position);
                }
            }
            return -1;
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            wrappedAdapter.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed views need no binding. Only item positions reach the wrapped adapter, with the
            // header offset removed.
            if (!isHeaderPosition(position) && !isFooterPosition(position)) {
                position -= headerViews.size();
                if (position < wrappedAdapter.getItemCount()) {
                    wrappedAdapter.onBindViewHolder(holder, position);
                }
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Each observer is placed on both adapters, so notifications from the wrapped adapter
            // also reach the wrapper's observers, such as the RecyclerView itself.
            super.registerAdapterDataObserver(observer);
            wrappedAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }

        private class FixedViewHolder extends ViewHolder {
            public FixedViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private boolean isHeaderOrFooterType(int viewType) {
        return footerTypes.contains(viewType) || headerTypes.contains(viewType);
    }

    private boolean isHeaderType(int viewType) {
        // A type counts as a header type only while header views exist.
        return headerViews.size() > 0 && headerTypes.contains(viewType);
    }

    private boolean isFooterType(int viewType) {
        return footerViews.size() > 0 && footerTypes.contains(viewType);
    }

    private View getHeaderView(int viewType) {
        // Reverses the type scheme, so type 20000 + i maps to index i.
        return headerViews.get(viewType - BASE_HEADER_TYPE);
    }

    private View getFooterView(int viewType) {
        return footerViews.get(viewType - BASE_FOOTER_TYPE);
    }
}
