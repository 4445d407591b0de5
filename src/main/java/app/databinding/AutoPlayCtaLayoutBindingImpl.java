/*
 * Holds a layout with no child views to hand on. The instance registers itself on the root and
 * keeps a dirty flag that a scheduled executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.v: slot 0, the root, is its only bound view,
 * and the layout sets no variables.
 */
public class AutoPlayCtaLayoutBindingImpl extends AutoPlayCtaLayoutBinding {
    private long mDirtyFlags = -1L;

    public AutoPlayCtaLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, so mapBindings returns just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private AutoPlayCtaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor takes no views, only the component, the root and 0 observed
        // fields.
        super(bindingComponent, root, 0
            );
        // The loop only ever meets the root, clearing its tag.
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
        // Every id is reported as set and nothing is stored.
        return true;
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
