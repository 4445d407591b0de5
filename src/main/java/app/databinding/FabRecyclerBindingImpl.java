/*
 * Binds a layout whose root is a ConstraintLayout holding two floating action buttons and a
 * RecyclerView, and passes them to FabRecyclerBinding as typed fields. Unlike the tagged views,
 * the root comes straight from slot 0. Only a dirty flag is kept, since no data is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of R.layout.b: slot 0 is the root (the constraintRoot field), and the other views of the
 * fields carry the tags binding_1 to binding_3 in the order of the constructor. The layout sets no variables.
 */
public class FabRecyclerBindingImpl extends FabRecyclerBinding {
    private long mDirtyFlags = -1L;

    public FabRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three tagged views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FabRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the layout's root must be one, or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (FloatingActionButton) bindings[2]
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // The root's tag is cleared here even though the root is also a field.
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
            // No view is touched; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
