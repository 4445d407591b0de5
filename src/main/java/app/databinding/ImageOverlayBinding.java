/*
 * Binds a two-slot layout to ImageOnlyBinding. The root is a FrameLayout and holds one mapped
 * ImageView. mapBindings fills the array once; the private constructor casts the slots, clears the
 * root's tag, attaches the binding to root and requests a first rebind. dirtyFlags is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, always under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageOverlayBinding extends ImageOnlyBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // R.id.dE goes into slot 1, which becomes the ImageView passed to the superclass. Slot 0
        // is the root.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.dE, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ImageOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ImageOverlayBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The superclass receives only bindings[1], so the root from slot 0 is kept in a field of
        // this class.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
            // After construction the flag is 0x1, so this returns true until the scheduled
            // executeBindings resets it to 0.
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
        // There are no observed fields, so a change never asks the base class for a rebind.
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
