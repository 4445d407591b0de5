/*
 * Connects the views of R.layout.checkout to the nine fields of CheckoutBinding and tracks pending
 * rebinds. The layout binds no data, so executeBindings only clears the dirty flags that the
 * constructor's invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kusu.loadingbutton.LoadingButton;

/**
 * Binding of R.layout.checkout: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class CheckoutBindingImpl extends CheckoutBinding {
    private long mDirtyFlags = -1L;

    public CheckoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine tagged views. A cast below throws ClassCastException if a
        // tag marks a view of another type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[1]
            , (ImageView) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Tags the root so the binding can be found from it after the view tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever set here; any nonzero value means a rebind is pending.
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
        // Accepts every variable id and stores nothing, since the layout declares no variables.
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
