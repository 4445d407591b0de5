/*
 * Binds a layout made only of a ConstraintLayout root, with no id-mapped children and no
 * variables. The superclass constructor receives no views, so the root is kept privately in
 * mboundView0. A dirty flag set in the constructor through invalidateAll triggers one scheduled
 * pass, in which executeBindings just resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBinding2 extends BaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no child view is looked up by id, so only the root is mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Held here because the superclass constructor takes no view arguments.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ConstraintBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array size 1 holds only the root, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 0 means ViewDataBinding reserves no listener slots.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the marker tag mapBindings read to identify the root.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit: 0x1 means a pass is owed, 0 means clean.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // No expressions exist, so clearing the flag under the lock is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
