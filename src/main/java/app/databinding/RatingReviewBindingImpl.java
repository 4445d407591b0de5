/*
 * Builds the binding for layout K5, which holds thirteen tagged views. The public constructor maps
 * the tree into 14 slots. The private one hands slots 1 to 13 to the superclass, clears the tags
 * and stores itself on the root. There are no variables, so invalidateAll only flags a pending
 * rebind and schedules it, and executeBindings drops the flag without changing any view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.K5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_13 in the order of the constructor. The layout sets no variables.
 */
public class RatingReviewBindingImpl extends RatingReviewBinding {
    /**
     * All bits set keeps the object dirty until invalidateAll lowers the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RatingReviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen tagged views. Each number after 0 matches one cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private RatingReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (AppCompatRatingBar) bindings[10]
            , (Button) bindings[11]
            , (TextView) bindings[12]
            , (AppCompatImageView) bindings[13]
            );
        // Root included, every mapped view loses its tag. setRootTag must follow, or the root
        // would end up untagged.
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
        // Reports every variable as set while storing none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind does nothing here but clear the pending flag.
            mDirtyFlags = 0;
        }
    }
}
