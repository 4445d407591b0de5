/*
 * Builds the binding for the profile_2 layout. It maps the view tree into an 11-slot array, passes
 * slots 1 to 10 to the abstract base in field order, then clears the mapping tags and records
 * itself on the root. The layout has no variables, so the single dirty flag only tracks whether a
 * scheduled rebind has run yet.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.profile_2: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_10 in the order of the constructor. The layout sets no variables.
 */
public class ProfileBinding2Impl extends ProfileBinding2 {
    /**
     * All bits set means dirty until invalidateAll lowers the flags to 0x1 at the end of
     * construction.
     */
    private long mDirtyFlags = -1L;

    public ProfileBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 11 slots: the root plus the ten tagged views. No includes and no id map are needed
        // because every field view carries a tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private ProfileBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RatingBar) bindings[6]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[8]
            , (RatingBar) bindings[9]
            , (ImageView) bindings[10]
            );
        // Also clears the root's tag, so setRootTag must come after this loop or the binding could
        // not be found from the root.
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
        // Reports success for any variable while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does here, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
