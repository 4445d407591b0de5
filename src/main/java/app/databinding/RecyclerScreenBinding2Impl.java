/*
 * Concrete binding for a screen of five referenced views: a ConstraintLayout, an
 * AppCompatImageView, a RecyclerView and two TextViews. The public constructor collects six slots
 * from the inflated tree; the private one casts slots 1 to 5 into the superclass fields in that
 * order, clears the walk's tags, tags the root and marks the binding dirty. A rebind writes
 * nothing and only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.A1: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_5 in the order of the constructor. The layout sets no variables.
 */
public class RecyclerScreenBinding2Impl extends RecyclerScreenBinding2 {
    /**
     * Nonzero from construction, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public RecyclerScreenBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with slot 0 the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private RecyclerScreenBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both TextViews; their order here fixes which superclass field gets
        // which view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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

    /**
     * Reports whether invalidateAll has run since the last executeBindings.
     */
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

    /**
     * With 0 observed fields there is never a field change to react to, so false is returned.
     */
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
