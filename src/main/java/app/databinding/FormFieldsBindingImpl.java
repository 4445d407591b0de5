/*
 * Hands the twelve tagged views of R.layout.m3 to FormFieldsBinding and keeps a one-bit
 * pending-rebind flag. These are a FrameLayout, two Barriers, an EditText, two Groups, several
 * image views, a LinearLayout and a TextView. Views are gathered into slots by tag, cast into the
 * parent's fields, untagged and linked to the root, and then a first bind is scheduled. Because
 * nothing is bound, executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of R.layout.m3: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_12 in the order of the constructor. The layout sets no variables.
 */
public class FormFieldsBindingImpl extends FormFieldsBinding {
    private long mDirtyFlags = -1L;

    public FormFieldsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus binding_1 to binding_12. For example, the view tagged binding_12
        // lands in bindings[12], the last index of a 13-long array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private FormFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot whose number matches the view's tag. A view of another type
        // throws ClassCastException here, and a missing tag leaves null in a field marked
        // @NonNull.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (Barrier) bindings[2]
            , (Barrier) bindings[3]
            , (EditText) bindings[4]
            , (Group) bindings[5]
            , (Group) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ShapeableImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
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
