/*
 * Binds the eleven tagged views of button_row_6 to the superclass fields and clears their tags. It
 * then links the binding to the root and marks one rebind as pending. There are no variables or
 * observed fields, so each rebind only sets the dirty flag back to 0 under the object lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.button_row_6: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_11 in the order of the constructor. The layout sets no variables.
 */
public class ButtonRowBinding6Impl extends ButtonRowBinding6 {
    private long mDirtyFlags = -1L;

    public ButtonRowBinding6Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 covers the root at slot 0 and tags binding_1 to binding_11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ButtonRowBinding6Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is cast only to View, so any view type is accepted there. Every other slot
        // throws ClassCastException if its view is not the stated class or a subclass, for example
        // a plain Button where AppCompatButton is expected. The five TextViews can be swapped
        // without a compile error.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (CardView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Called last, after setRootTag, so the first pending pass is scheduled for a binding that
        // is already linked to its root.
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
        // Nothing is observed (the superclass got a field count of 0), so no change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, because no view gets a value from this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
