/*
 * Builds the input_form binding from an inflated root and tracks whether a bind pass is pending.
 * The public constructor lets mapBindings collect the tagged views into an array, and the private
 * one casts slots 1 to 9 into the parent's fields. With no variables or observed fields, the only
 * state is mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of R.layout.input_form: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class InputFormBindingImpl extends InputFormBinding {
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * for example, hasPendingBindings is true after construction and false once executeBindings
     * has stored 0.
     */
    private long mDirtyFlags = -1L;

    public InputFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus nine fields, and the two nulls tell mapBindings there are no
        // included layouts and no extra views to find by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private InputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
