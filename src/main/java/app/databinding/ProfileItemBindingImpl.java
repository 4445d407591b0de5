/*
 * Maps the nine tagged views of layout a3 into typed fields. The public constructor asks the data
 * binding library for a 10-slot array, and the private one casts slots 1 to 9 into the superclass,
 * clears the tags and stores itself on the root. Since there are no variables, the dirty flag just
 * records whether a scheduled rebind has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.a3: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class ProfileItemBindingImpl extends ProfileItemBinding {
    /**
     * -1 sets all bits, so the binding counts as dirty until invalidateAll narrows the flags to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProfileItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 10 slots: the root plus nine tagged views, with no includes or id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            );
        // Clearing covers the root as well, which is why setRootTag follows this loop.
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
        // Returns true for every variable without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a rebind only clears the flag and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
