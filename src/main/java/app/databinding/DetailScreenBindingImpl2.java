/*
 * Holds the fourteen tagged views of the detail screen as typed fields of DetailScreenBinding,
 * found once by tag when the binding is built. The layout binds no data, so the class keeps only a
 * one-bit dirty state. The constructor sets it, hasPendingBindings reports it, and executeBindings
 * clears it without touching a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.detail_screen: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_14 in the order of the constructor. The layout sets no variables.
 */
public class DetailScreenBindingImpl2 extends DetailScreenBinding {
    private long mDirtyFlags = -1L;

    public DetailScreenBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root at index 0 and one slot for each of the 14 tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private DetailScreenBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 tells the base class that no observable objects are tracked,
        // which is why onFieldChange never has anything to report.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[7]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // The constructor ends with the binding dirty, so a pass is scheduled right after
        // creation.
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
        // False means no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
