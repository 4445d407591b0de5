/*
 * Collects the seven views of a card row (card, image, title, tag, subtitle, meta and footer) into
 * fields, under a LinearLayout root. mapBindings fills an eight-slot array by view id. The private
 * constructor casts each slot to its widget type, passes the views to the superclass in that
 * class's order and keeps the root locally. executeBindings sets no view properties, so a rebind
 * only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CardItemBinding4 extends CardItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; executeBindings brings it
     * back to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        // Slot 0 is left for the root, so the seven ids take slots 1 to 7.
        viewIdIndex.put(R.id.card_item_card, 1);
        viewIdIndex.put(R.id.card_item_image, 2);
        viewIdIndex.put(R.id.card_item_title, 3);
        viewIdIndex.put(R.id.card_item_tag, 4);
        viewIdIndex.put(R.id.card_item_subtitle, 5);
        viewIdIndex.put(R.id.card_item_meta, 6);
        viewIdIndex.put(R.id.card_item_footer, 7);
    }

    public CardItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 plus ids 1 to 7. Adding a view needs a new id entry and
        // a higher count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndex));
    }

    private CardItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the footer (7) comes right after
        // the card (1), and the tag (4) is last, after the subtitle (5) and meta (6). The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (android.widget.TextView) bindings[7], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4]);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
