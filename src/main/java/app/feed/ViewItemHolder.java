package app.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.byteplus.playerkit.utils.Logger;

/**
 * Base holder that logs attach, detach and recycle events with its current adapter position.
 */
public abstract class ViewItemHolder extends RecyclerView.ViewHolder {

    public ViewItemHolder(@NonNull View itemView) {
        super(itemView);
        // Stores the holder as the view's tag so it can be looked up from the view alone.
        itemView.setTag(this);
    }

    /**
     * Binds the item at the given position; the items are passed in from the Adapter
     * @param items list of items
     * @param position this item position within the list
     *
     */
    public abstract void bind(List items, int position);

    /**
     * Binds the item at the given position without a payload
     *
     * @param position this item position within the list
     *
     */
    public final void bindWithoutPayload(int position) {
        // A null payload marks a full bind.
        bindWithPayload(position, null);
    }

    /**
     * Binds the item at the given position with a payload; does nothing by default
     *
     * @param payload Can be anything; handling is up to the implementation.
     * @param position this item position within the list
     */
    public void bindWithPayload(int position, Object payload) {

    }

    public boolean isStableItems() {
        // Defaults to false; subclasses override it to report stable items.
        return false;
    }

    public void handleAttached() {
        // The logged position can be RecyclerView.NO_POSITION (-1) once the item is gone from the
        // adapter.
        Logger.log(this, "onViewAttachedToWindow", getBindingAdapterPosition());
    }

    public void handleDetached() {
        Logger.log(this, "onViewDetachedFromWindow", getBindingAdapterPosition());
    }


    public void handleRecycled() {
        Logger.log(this, "onViewRecycled", getBindingAdapterPosition());
    }


    // Interface to create this holder
    public interface HolderFactory {
        ViewItemHolder create(@NonNull ViewGroup parent, int viewType);
    }
}
