/*
 * Wires a six-slot view tree into ButtonCardBinding and tracks whether a rebind is pending. The
 * constructor maps the inflated views into an array, hands them to the base class by slot, and
 * then marks the binding dirty. There are no variables or observed fields, so a rebind only clears
 * the dirty flags. hasPendingBindings therefore reports true from construction until the first
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonRowBinding3 extends ButtonCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, which mapBindings fills without an id entry.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.k3, 1);
        viewsWithIds.put(R.id.g3, 2);
        viewsWithIds.put(R.id.Yc, 3);
        viewsWithIds.put(R.id.Zc, 4);
        viewsWithIds.put(R.id.e3, 5);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1, and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ButtonRowBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots: the root at 0 plus the five ids above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ButtonRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor out of index order. For example, the view with id
        // R.id.e3 lands in slot 5 and is passed second, as the Button.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
        );
        // rootLayout is inherited from ButtonCardBinding, since this class declares no such field.
        // Its tag is cleared before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                // Stores nothing and returns true for every variable id.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and nothing is marked
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole rebind, which makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
