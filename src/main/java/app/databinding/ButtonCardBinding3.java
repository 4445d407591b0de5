/*
 * Binds a seven-slot layout to the typed view fields that ButtonCardBinding2 holds. The public
 * constructor scans the inflated tree once through mapBindings. The private constructor casts each
 * slot and passes it up, then attaches the binding to the root and marks it dirty. The only
 * mutable state is dirtyFlags, guarded by this object's monitor. The layout has no variables or
 * observable fields, so a rebind changes nothing in the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonCardBinding3 extends ButtonCardBinding2 {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Each id is keyed to its slot in the bindings array, and slot 0 is reserved for the root.
        // For example, R.id.ud fills bindings[1], which becomes the ImageView argument below.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ud, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ci, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.yh, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Hw, 4);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ai, 5);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Og, 6);
    }

    public ButtonCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is one root slot plus the six mapped ids. A slot whose view is not found in
        // the tree stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ButtonCardBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // bottomLayout is not declared here and is assigned by the superclass constructor. Its tag
        // from the layout is only needed by mapBindings, so it is cleared.
        this.bottomLayout.setTag(null);

        setRootTag(root);
        // This runs after the field initializer has set dirtyFlags to all ones. It replaces that
        // value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no layout variables, so every id is accepted and nothing is stored.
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
            // The flag is cleared under the same lock that hasPendingBindings reads, so that
            // method then reports false until invalidateAll runs again.
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
