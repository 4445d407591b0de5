/*
 * Binds an inflated layout whose root is a LinearLayout to the seven child views of
 * ItemRowBaseBinding. mapBindings returns an eight-slot array, the private constructor casts each
 * slot and passes it up, and the root is kept in a private field. With no variables or observed
 * fields, the dirty-flag methods only track whether a rebind request is outstanding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ItemRowBinding extends ItemRowBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 come from these ids, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.s9, 1);
        sViewsWithIds.put(R.id.Ns, 2);
        sViewsWithIds.put(R.id.st, 3);
        sViewsWithIds.put(R.id.Ps, 4);
        sViewsWithIds.put(R.id.t8, 5);
        sViewsWithIds.put(R.id.Qs, 6);
        sViewsWithIds.put(R.id.fr, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemRowBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 is the seven ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4 and 6 are cast to plain View, so any view class is accepted there; the
        // FrameLayout slots 5, 1, 7 and 3 fail with ClassCastException if the layout uses another
        // class. Arguments follow the superclass parameters, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            );
        // initialize views

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is a LinearLayout here, so changing the layout's root element to another class
        // breaks the cast on the line above.
        this.rootLayout.setTag(null);
        // set the root tag
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the one bit this binding uses; field
                // initialisers have already run by the time the constructor calls this.
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to schedule a binding pass instead of running
        // executeBindings at once.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId)
        {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId)
        {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
