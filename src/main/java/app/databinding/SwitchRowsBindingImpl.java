/*
 * Binds four FrameLayouts, four SwitchCompats and four plain Views from its layout into
 * SwitchRowsBinding, each found once by its binding tag at construction. Beyond that it keeps only
 * a dirty flag: invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * changing any switch.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.switch_rows: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_12 in the order of the constructor. The layout sets no variables.
 */
public class SwitchRowsBindingImpl extends SwitchRowsBinding {
    private long mDirtyFlags = -1L;

    public SwitchRowsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root at index 0 and the twelve tagged views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private SwitchRowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Types must match slot by slot: FrameLayout at 1, 7, 9 and 11, a SwitchCompat right after
        // each, and plain View at 3 to 6. A mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (SwitchCompat) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (FrameLayout) bindings[7]
            , (SwitchCompat) bindings[8]
            , (FrameLayout) bindings[9]
            , (SwitchCompat) bindings[10]
            , (FrameLayout) bindings[11]
            , (SwitchCompat) bindings[12]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag only; the switches keep whatever checked state the layout or callers give
     * them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
