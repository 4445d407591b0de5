/*
 * Binds layout z through three views: the root, a card and the card's image. Their tags are
 * cleared and the root is linked to this binding. The constructor schedules a first rebind.
 * Because nothing is bound from data, a rebind only resets the dirty flag under the object lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of R.layout.z: slot 0 is the root (containerLayout), and the card and its image carry
 * the tags binding_1 and binding_2. The layout sets no variables.
 */
public class CardItemBinding12Impl extends CardItemBinding12 {
    private long mDirtyFlags = -1L;

    public CardItemBinding12Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the root plus two tagged views. Here the root is itself one of the
        // superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CardItemBinding12Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes run 2, 1, 0 because the superclass takes the image, then the card, then the
        // container. Slot 0 is the root, so the layout root must be a LinearLayout or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Because the root sits in slot 0, this loop also nulls the root's plain tag before
        // setRootTag links it.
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
            // The only reset of the flag, so a pending state set by invalidateAll lasts until this
            // runs.
            mDirtyFlags = 0;
        }
    }
}
