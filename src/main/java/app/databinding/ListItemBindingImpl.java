/*
 * Maps the eleven views of R.layout.list_item into ListItemBinding and tracks one dirty bit,
 * because the layout binds no data. invalidateAll sets the bit and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.list_item: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_11 in the order of the constructor. The layout sets no variables.
 */
public class ListItemBindingImpl extends ListItemBinding {
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, then 1 to 11 in constructor order. Slots 6 and 9 hold the
        // TextViews and slot 7 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight View-typed slots accept any view class, so only slots 6, 7 and 9 can throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            );
        for (Object bound : bindings) {
            // Every mapped view, root included, drops its tag before setRootTag links the root to
            // this binding.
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
        // Accepts any id without storing a value.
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
