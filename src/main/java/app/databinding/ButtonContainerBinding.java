/*
 * Binds a layout whose root is a LinearLayout holding one Button, finding both views with
 * mapBindings and handing them to the superclass constructor. The layout has no variables or
 * expressions, so the dirty flag is the only state. The constructor sets it through invalidateAll,
 * requestRebind schedules executeBindings, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonContainerBinding extends ButtonRowBinding2 {

    /**
     * No included layouts, so views are found only by id or as the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is always the layout
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.Q7, 1);
    }

    /**
     * -1L starts with every bit dirty until invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ButtonContainerBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 2 is the array size: the root plus one id-mapped view. An id absent from the layout
        // leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonContainerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 1 feeds the Button parameter and slot 0, the root, feeds the LinearLayout
        // parameter. A layout whose views have other types throws ClassCastException here.
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (LinearLayout) bindings[0]
        );
        // Clears the marker tag mapBindings used to locate this view.
        this.buttonRow.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent when invalidation and binding run on different
        // threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Nothing is bound, so executing only marks the binding clean, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
