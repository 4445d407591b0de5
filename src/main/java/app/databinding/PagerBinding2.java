/*
 * Wraps a FrameLayout that holds a single ViewPager2. mapBindings fills a two-slot array; the
 * pager goes to the superclass and the root frame is kept here. A rebind sets no view properties,
 * and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class PagerBinding2 extends PagerBinding {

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
    private final FrameLayout rootFrame;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.pager_view_pager, 1);
    }

    public PagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the pager at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdIndex));
    }

    private PagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's view tag. setRootTag then stores this binding on the root view
        // so it can be found from that view.
        rootFrame.setTag(null);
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
