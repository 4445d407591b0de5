/*
 * Callbacks StickyHeaderDecoration uses to create and bind header views and to group items by
 * getHeaderId, where an id of -1 means no header. It also supplies a pixel offset for the pinned
 * header.
 */
package app.tooltip;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    T onCreateHeaderViewHolder(ViewGroup parent);
    void onBindHeaderViewHolder(T holder, int position);
    long getHeaderId(int position);

    int getStickyHeaderOffset();
}
