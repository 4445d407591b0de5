/*
 * Builds the binding for layout D3. It maps the view tree into 20 slots and passes slots 1 to 19
 * to the superclass as typed views. Then it strips the binding tags and registers itself on the
 * root. No variables exist, so invalidateAll only sets a pending flag and schedules a rebind, and
 * executeBindings only clears it. This binding changes no view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.D3 (file u_d3): slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_19 in the order of the constructor. The layout sets no variables.
 */
public class ProgressCardBinding2Impl extends ProgressCardBinding2 {
    /**
     * All bits set marks the object dirty until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProgressCardBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 20 slots: slot 0 for the root and 19 for the tagged views. The casts below must
        // line up with these numbers, or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, null));
    }

    private ProgressCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[10]
            , (CardView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (ImageView) bindings[19]
            );
        // Each mapped view, root included, loses its tag. setRootTag then puts this binding back
        // on the root, so the two steps cannot swap.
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
        // Accepts any id and value and stores nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
