/*
 * Handles the Delete button of a confirmation dialog by removing the item at a stored position
 * from the adapter's list and notifying the RecyclerView.
 */
package com.prinelix.novel.app.mobile.adapters;

import android.content.DialogInterface;

class DeleteItemListener implements DialogInterface.OnClickListener {
    final WidgetAdapter adapter;
    final int position;

    DeleteItemListener(WidgetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (position >= 0 && position < adapter.items.size()) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);

            // Every row after the removed one moved up by one, so all of them are rebound.
            adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
        }
    }
}
