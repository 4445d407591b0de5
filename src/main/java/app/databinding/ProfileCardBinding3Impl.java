/*
 * Wraps the Y2 layout's views in a typed binding. It maps the tree into 12 slots, where slot 7
 * holds the binding of an included empty-comment layout and the rest hold views. It passes slots 1
 * to 11 to the superclass, clears the tags the mapping used and registers itself on the root.
 * Nothing is bound, so invalidateAll and executeBindings only raise and drop a pending-rebind
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.Y2: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_11 in the order of the constructor. The layout sets no variables.
 */
public class ProfileCardBinding3Impl extends ProfileCardBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 puts the include under the root layout, and its binding fills slot 7, which is
        // why slot 7 is cast to IconTitleBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_empty_comment"},
            new int[] {7},
            new int[] {R.layout.layout_empty_comment});
    }
    /**
     * Every bit set marks the fresh object dirty; invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProfileCardBinding3Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 12: the root in slot 0, ten tagged views, and the include at slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private ProfileCardBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (Group) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (IconTitleBinding) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        // The included binding in slot 7 is not a View, so it keeps whatever state it has.
        // Clearing the root's tag happens before setRootTag stores this binding there.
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
        // No observable fields are registered (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so executing just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
