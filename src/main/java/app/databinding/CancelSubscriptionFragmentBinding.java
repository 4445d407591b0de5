/*
 * Wraps a layout whose root is a FrameLayout holding two buttons, with nothing to bind.
 * mapBindings fills three slots: the root at 0 and the buttons at 1 and 2. The dirty flags go from
 * all ones to 0x1 at the end of construction, and to zero after a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CancelSubscriptionFragmentBinding extends ButtonBarBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two button ids to slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.cancel_subscription_primary_button, 1);
        viewIdMap.put(com.prinelix.toons.R.id.cancel_subscription_secondary_button, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CancelSubscriptionFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private CancelSubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slot 2 first and slot 1 second, so swapping these casts would swap
        // which button each superclass field refers to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the binding retrievable from the root through its tag.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 0x1 under the lock, then requests a rebind.
     */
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

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, a pass just clears the flags to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
