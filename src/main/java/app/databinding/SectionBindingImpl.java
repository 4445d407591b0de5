/*
 * Connects a layout with a ConstraintLayout root to the Button, RecyclerView and TextView fields
 * of ButtonListBinding, without evaluating any data expressions. mapBindings places the root at
 * index 0 and three identified views at 1 to 3. The private constructor casts them into the
 * superclass in reverse slot order. One dirty-bit field, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public class SectionBindingImpl extends ButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * R.id.b7 maps to slot 3 and becomes the Button argument, while R.id.Fy maps to slot 1 and
     * becomes the TextView, passed last.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Fy, 1);
        viewIdToIndex.put(R.id.Lg, 2);
        viewIdToIndex.put(R.id.b7, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 must stay one above the highest slot, 3, or reading bindings[3] throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private SectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields and the root tag are set, so the scheduled rebind works on a
        // complete binding.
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
        // Reads the flags under the same lock as invalidateAll and executeBindings, so a rebind
        // clearing them on another thread is seen either wholly before or wholly after.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
