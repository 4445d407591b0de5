/*
 * Concrete binding for R.layout.login_form. It collects the fifteen tagged views and passes them
 * to the LoginFormBinding constructor in the order of that class's fields, so emailInput comes
 * from slot 1 and errorText from slot 15. A dirty flag, guarded by this object's lock, records
 * pending rebinds, which do no view work.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.login_form: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_15 in the order of the constructor. The layout sets no variables.
 */
public class LoginFormBindingImpl extends LoginFormBinding {
    private long mDirtyFlags = -1L;

    public LoginFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus fifteen fields. No include table is passed because the
        // layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4 and 6 are cast only to View, so any widget class at those tags is accepted.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (EditText) bindings[8]
            , (FrameLayout) bindings[9]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Called last, so the first rebind is requested on a fully constructed binding.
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
        // No objects are observed, so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
