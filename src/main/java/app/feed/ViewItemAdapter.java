/*
 * RecyclerView adapter that owns a list of ViewItem entries and follows each change it makes with
 * the matching notify call. Holders come from the injected HolderFactory, keyed by each item's
 * itemType. Binding hands the whole list plus a position to the holder, and attach, detach and
 * recycle events are passed on to the holder's own handlers. replaceItems runs a DiffUtil diff
 * against a new list, using a caller-supplied identity test and equals for content, then refills
 * the backing list in place.
 */
package app.feed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Predicate;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.byteplus.vod.scenekit.data.model.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewItemAdapter extends RecyclerView.Adapter {
    /**
     * Backing list that every adapter position indexes into; getItems exposes this same object.
     */
    private final ArrayList<ViewItem> items = new ArrayList<>();
    private final ViewItemHolder.HolderFactory viewHolderFactory;

    public ViewItemAdapter(ViewItemHolder.HolderFactory holderFactory) {
        viewHolderFactory = holderFactory;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own itemType, which onCreateViewHolder then passes to the
        // factory.
        return items.get(position).itemType();
    }

    /**
     * Appends a collection of &lt;E&gt; items
     */
    public void addItems(List loadedItems) {
        if (loadedItems == null || loadedItems.isEmpty()) {
            return;
        }

        final int positionStart = items.size();
        items.addAll(loadedItems);
        // If the list was empty before, a full refresh is issued instead of a range insert; e.g.
        // adding 3 items to a list of 5 notifies an insertion of 3 at position 5.
        if (positionStart > 0) {
            notifyItemRangeInserted(positionStart, loadedItems.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeItem(final int idx) {
        // Out-of-range indexes are ignored and nothing is notified.
        if (idx >= 0 && idx < items.size()) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    /**
     * Finds index using a user defined predicate;
     * @param pred Predicate function
     * @return index or -1 if no match
     */
    public int findIndex(final Predicate pred) {
        // Linear scan that returns the first match, so with duplicate matches the lowest index
        // wins.
        for (int i = 0; i < items.size(); ++i) {
            if (pred.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public ViewItem getItem(final int idx) {
        // An index at or past the end yields null instead of throwing.
        return (idx < items.size()) ? items.get(idx) : null;
    }

    public List getItems() {
        // Returns the backing list itself, so changes made through it skip the notify calls.
        return items;
    }

    /**
     * Inserts a &lt;E&gt; item
     */
    public void insertItem(final int idx, ViewItem item) {
        if (idx < 0 || item == null) {
            return;
        }
        // An idx equal to the size appends, and a larger one returns without notifying; e.g. with
        // 4 items, idx 4 appends and idx 5 does nothing.
        if (idx < items.size()) {
            items.add(idx, item);
        } else if (idx == items.size()) {
            items.add(item);
        } else {
            return;
        }
        notifyItemInserted(idx);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from viewHolderFactory, whose create returns a
        // ViewItemHolder.
        bindViewHolder((ViewItemHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachHolder((ViewItemHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((ViewItemHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((ViewItemHolder) holder);
    }

    public void bindViewHolder(@NonNull ViewItemHolder holder, int position) {
        // The holder gets the full list and picks out its own entry by position.
        holder.bind(items, position);
    }

    @Override
    public ViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolderFactory.create(parent, viewType);
    }

    public void attachHolder(@NonNull ViewItemHolder holder) {
        holder.handleAttached();
    }

    public void detachHolder(@NonNull ViewItemHolder holder) {
        // invoked from onViewDetachedFromWindow
        holder.handleDetached();
    }

    public void recycleHolder(@NonNull ViewItemHolder holder) {
        holder.handleRecycled();
    }

    /**
     * Replaces the items, dispatching the calculated diff to this adapter
     * @param newItems New Item list
     * @param itemComparator Item comparison method
     */
    public void replaceItems(List newItems, ItemComparator itemComparator) {
        // detectMoves is false, so an item that changes position is reported as a removal plus an
        // insertion.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Old positions index the current backing list; new positions index newItems,
                // whose entries are cast to ViewItem.
                final ViewItem item1 = items.get(oldItemPosition);
                final ViewItem item2 = (ViewItem) newItems.get(newItemPosition);
                return itemComparator.compare(item1, item2);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final ViewItem item1 = items.get(oldItemPosition);
                final ViewItem item2 = (ViewItem) newItems.get(newItemPosition);
                // Content equality relies on ViewItem's equals; Objects.equals also counts two
                // nulls as equal.
                return Objects.equals(item1, item2);
            }

            @Override
            @Nullable
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // Returning a non-null payload for every change lets RecyclerView's default item
                // animator reuse the existing holder instead of cross-fading to a new one.
                return new Object();
            }
        }, false);

        // dispatches the calculated changes to this adapter
        final AdapterListUpdateCallback callback = new AdapterListUpdateCallback(this);
        result.dispatchUpdatesTo(callback);
        // The backing list is cleared and refilled rather than replaced, so a list obtained
        // earlier from getItems stays the live list.
        items.clear();
        items.addAll(newItems);
    }
}
