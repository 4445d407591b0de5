/*
 * Binds a four-slot ConstraintLayout layout whose three mapped TextViews go to ThreeTextBinding.
 * mapBindings fills the array. The private constructor passes slots 2, 3 and 1 to the superclass
 * in that order, keeps the root, clears its tag, registers the binding on root and requests a
 * rebind. The only state is dirtyFlags, guarded by this object's lock, and a rebind changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends ThreeTextBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // aB fills slot 1, Sz fills slot 2 and jA fills slot 3, all cast to TextView.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.aB, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Sz, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.jA, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private TitleBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass receives slot 2 first and slot 1 last. All three are TextViews, so a
        // wrong order would not throw and would only mix up the texts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0, the root, is kept here because it is not among the superclass arguments.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is held for the write so that hasPendingBindings and executeBindings
                // see a consistent value.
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
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; there are no bindings to apply.
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
