/*
 * Fills the seventeen view fields of BankListBinding from the tagged views of R.layout.bank_list
 * and runs a dirty flag that never leads to any view change. Construction maps the views into an
 * 18-slot array, passes slots 1 to 17 up in field order, clears the tags, registers on the root
 * and requests a pass. Later passes only reset the flag.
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
 * Binding of R.layout.bank_list: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_17 in the order of the constructor. The layout sets no variables.
 */
public class BankListBindingImpl extends BankListBinding {
    private long mDirtyFlags = -1L;

    public BankListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, null));
    }

    private BankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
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
        // Returns true for every id without storing the value, as the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the local field count being 0, so this reports
        // every change as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
