/*
 * Binds the nineteen tagged views of R.layout.j, among them two buttons, a recycler view and
 * several constraint layouts, to the parent's fields. Construction runs in a fixed order.
 * mapBindings builds twenty slots from the tags, and the private constructor casts slots 1 to 19
 * into the parent constructor's arguments. The tag loop then resets each view's plain tag,
 * setRootTag makes the binding findable from the root, and invalidateAll schedules a bind. That
 * bind only zeroes the dirty flag, since the layout has no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.j: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_19 in the order of the constructor. The layout sets no variables.
 */
public class ContentLayoutBinding2Impl extends ContentLayoutBinding2 {
    private long mDirtyFlags = -1L;

    public ContentLayoutBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run first, because the tags it reads are wiped by the loop in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, null));
    }

    private ContentLayoutBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the only link between slot and field. Swapping two same-typed slots,
        // such as the TextViews, would still compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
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
