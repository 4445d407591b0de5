/*
 * Passes an ImageView and two TextViews of a row layout to IconRowBinding and keeps the
 * ConstraintLayout from slot 0 in its own rootLayout field. No data is bound: invalidateAll and
 * executeBindings only set and clear dirtyFlags under the lock, and requestRebind schedules the
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ConstraintRowBinding extends IconRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pe, 1);
        viewIdMap.put(R.id.aB, 2);
        viewIdMap.put(R.id.UA, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Holds pending-work bits; -1 sets every bit, so hasPendingBindings reports true even before
     * the constructor calls invalidateAll, which narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public ConstraintRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ConstraintRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 is passed before slot 2, so the base's first TextView parameter gets the view
        // mapped from R.id.UA.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is absent from viewIdMap, so this view is placed by its binding tag, which the
        // next line clears.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = 0;
        }
    }
}
