/*
 * Binds a five-slot LinearLayout layout to RadioOptionsBinding. It holds a RadioGroup and three
 * TextViews. mapBindings fills the array from VIEW_ID_MAP. The private constructor passes slots 3,
 * 4, 2 and 1 to the superclass, keeps slot 0 as rootLayout, clears its tag, attaches the binding
 * to root and schedules a rebind. There are no variables or observed fields, so dirtyFlags is the
 * only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioGroupBinding extends RadioOptionsBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // uy maps to slot 1, xh to 2, d to 3 and J3 to 4. Slot 2 is cast to RadioGroup and the
        // others to TextView.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.uy, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.xh, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.d, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.J3, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RadioGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is four ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private RadioGroupBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 3 is the first argument and slot 1 the last. Since three of them are TextViews, a
        // mix-up between them would not throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root from slot 0 is not among the superclass arguments, so it is stored here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 0x1 makes hasPendingBindings true until executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // This always returns false, so nothing observed can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
