/*
 * Binds a layout with no data variables whose root is a ConstraintLayout. Two views found by id, a
 * FrameLayout and a RecyclerView, are passed to the base class. A lock-guarded dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state the class keeps beyond those
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class RecyclerLayoutBinding3 extends RecyclerLayoutBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.wd maps to slot 1 and R.id.dt to slot 2, with slot 0 for the root, so mapBindings
        // is asked for 3 entries.
        sViewsWithIds.put(R.id.wd, 1);
        sViewsWithIds.put(R.id.dt, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RecyclerLayoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerLayoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is cast to FrameLayout and slot 2 to RecyclerView, matching the base
        // constructor's order. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
