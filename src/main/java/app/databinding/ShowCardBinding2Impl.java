/*
 * Binds the prompt popup layout, whose views are four images, two cards, three texts and one plain
 * view. The public constructor maps twelve slots. The private one casts slots 1 to 11 into
 * ShowCardBinding2, then clears the tags, records the binding on the root and requests a rebind.
 * No data is applied; the dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings under this object's monitor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of R.layout.x5 (the prompt popup): slot 0 is the root, and the views of the fields carry
 * the tags binding_1 to binding_11 in the order of the constructor. The layout sets no variables.
 */
public class ShowCardBinding2Impl extends ShowCardBinding2 {
    private long mDirtyFlags = -1L;

    public ShowCardBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ShowCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 6 must be CardViews and slot 9 may be any View; the casts follow the field
        // order of ShowCardBinding2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (CardView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x1 and requesting a rebind is the only way this binding becomes pending again after
     * executeBindings has cleared it.
     */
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
