/*
 * Binds a layout made of two LinearLayouts, an inner container and the root. mapBindings fills a
 * two-slot array, and both views go to the superclass, the container first and the root second.
 * This class keeps only dirtyFlags, and executeBindings does nothing but clear that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class SimpleListBinding2 extends DualPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.simple_list_container, 1);
    }

    public SimpleListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdIndex));
    }

    private SimpleListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 (the container) is passed before slot 0 (the root). Both are LinearLayouts, so
        // swapping them would still compile and run but would point the fields at the wrong views.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[0]);
        // Clears the view tag on rightPanel before setRootTag stores this binding on the root
        // view.
        rightPanel.setTag(null);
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
