/*
 * Binds a row layout by finding its root ConstraintLayout and four child views through a fixed
 * id-to-slot table and passing them to ConstraintBaseBinding. There are no variables or observed
 * fields, so the only state is a dirty flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActionRowBinding2 extends ConstraintBaseBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Maps each child view id to its slot in the bindings array. Slots 1 to 4 are used here;
        // slot 0 is left for the root container.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.prinelix.toons.R.id.N4, 1);
        viewIdMap.put(com.prinelix.toons.R.id.dC, 2);
        viewIdMap.put(com.prinelix.toons.R.id.sy, 3);
        viewIdMap.put(com.prinelix.toons.R.id.pm, 4);
    }

    private long mDirtyFlags = -1L;

    public ActionRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is one more than the largest slot in viewIdMap. A smaller size would
        // leave no room for slot 4, the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
