/*
 * Fills the fields of AvatarCardBinding from the tagged views of its layout and runs the
 * dirty-flag cycle ViewDataBinding expects. The constructor maps the views into an array, passes
 * slots 1 to 13 up in order, clears the tags, registers on the root and marks itself dirty.
 * mDirtyFlags is read and written only under the instance lock. invalidateAll sets it and
 * schedules a pass, and executeBindings zeroes it. With no variables or observed fields, no view
 * is changed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding of R.layout.y6: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_13 in the order of the constructor. The layout sets no variables.
 */
public class AvatarCardBindingImpl extends AvatarCardBinding {
    /**
     * Starts at -1L, all bits set, so hasPendingBindings is already true before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AvatarCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 sizes the array for indexes 0 to 13; the nulls mean no included layouts and no views
        // mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private AvatarCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (View) bindings[2]
            , (CircularImageView) bindings[3]
            , (CircularImageView) bindings[4]
            , (CircularImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (CardView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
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
