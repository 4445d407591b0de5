/*
 * Fills the three view fields of BaseTabbedBinding from tagged views and runs a one-bit dirty flag
 * for ViewDataBinding. Construction maps a 4-slot array, passes slots 1 to 3 up, clears the tags,
 * registers on the root and marks itself dirty. Each later pass only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.base_tabbed: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_3 in the order of the constructor. The layout sets no variables.
 */
public class BaseTabbedBindingImpl extends BaseTabbedBinding {
    private long mDirtyFlags = -1L;

    public BaseTabbedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root and the three views; no included layouts or id-only views are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BaseTabbedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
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
        // Called outside the lock so scheduling does not hold it; repeated calls before the pass
        // runs still leave the flag at 0x1.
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

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so each sees a whole write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
