/*
 * Binds a layout with a ConstraintLayout root that holds one ComposeView, locating both with
 * mapBindings and passing them to the superclass constructor. A single dirty flag, guarded by the
 * object's lock, is the only state. The constructor marks it dirty and requests a rebind, and
 * executeBindings clears it because the layout has no expressions to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ComposeContainerBinding extends ComposeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Sends view id R.id.E6 to slot 1 of the mapped array, next to the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.E6, 1);
    }

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ComposeContainerBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array of 2: the root and the ComposeView. If R.id.E6 is absent, slot 1 stays null and
        // the superclass receives null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComposeContainerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 1 is cast to ComposeView and slot 0 to ConstraintLayout. A mismatched view type
        // fails with ClassCastException.
        super(bindingComponent, root, 0,
                (ComposeView) bindings[1],
                (ConstraintLayout) bindings[0]
        );
        // Clears the locator tag on the superclass's rootView now that it is found.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings sets the flag to 0.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
