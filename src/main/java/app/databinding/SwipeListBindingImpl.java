/*
 * Maps its layout's tagged views into SwipeListBinding, the root itself included as the
 * LinearLayout field, and then follows the minimal rebind cycle. Views are resolved only in the
 * constructor. The dirty flag is raised by invalidateAll and cleared by executeBindings, which
 * sets no view content.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of R.layout.r4: slot 0 is the root, which is emptyLayout (LibraryFragment2 shows it as
 * its whole view); the other fields' views carry the tags binding_1, 2, 3 and 5 in the order of
 * the constructor. The layout sets no variables.
 */
public class SwipeListBindingImpl extends SwipeListBinding {
    private long mDirtyFlags = -1L;

    public SwipeListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are allocated so that the highest tag used, binding_5, has an index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private SwipeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root that mapBindings stores at index 0, is cast to LinearLayout for the
        // fourth field, so a root of another type makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Must follow the loop: the loop also nulls the root's tag, because the root is in slot 0,
        // and setRootTag then stores this binding on it.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
