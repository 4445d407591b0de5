/*
 * Holds direct references to the views of a banner row: an image and a divider under a
 * ConstraintLayout root. mapBindings walks the inflated tree into a three-slot array. The private
 * constructor hands the image and divider to the superclass and keeps the root itself. dirtyFlags
 * records whether a rebind is pending, and executeBindings sets no view properties, so a rebind
 * only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class BannerItemBinding extends ImageDividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll then sets it to 1, and any
     * nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids start at 1.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.banner_item_image, 1);
        viewIdIndex.put(R.id.banner_item_divider, 2);
    }

    public BannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the highest slot in viewIdIndex (2, the divider) plus one; with a smaller
        // size the divider would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
    }

    private BannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.view.View) bindings[2]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag. setRootTag then stores this binding on the root so it can be
        // found from that view.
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
        // requestRebind schedules executeBindings instead of running it at once.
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
