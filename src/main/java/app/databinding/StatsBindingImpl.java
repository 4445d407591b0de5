/*
 * Connects a layout to the three TextView fields of TripleTextBinding without evaluating any data
 * expressions. The public constructor collects the root and three identified views into a
 * four-slot array with mapBindings. The private constructor casts slots 1 to 3 into the superclass
 * in slot order and keeps slot 0 as the root. invalidateAll sets the dirty bit and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binds a LinearLayout root, unlike the ConstraintLayout roots elsewhere; changing the XML root
 * type makes the cast of bindings[0] throw.
 */
public class StatsBindingImpl extends TripleTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.nz, 1);
        viewIdToIndex.put(R.id.oz, 2);
        viewIdToIndex.put(R.id.pz, 3);
    }
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public StatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The four slots hold index 0 and the three mapped ids R.id.nz, oz and pz at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private StatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the lock covers only the flag write and not the scheduling.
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
