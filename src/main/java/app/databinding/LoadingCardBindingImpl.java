/*
 * Binds a card layout with ten tagged views (texts, images, a progress bar, a frame and the card
 * itself) to superclass fields by slot. The dirty flag drives the data-binding rebind cycle, which
 * has nothing to write here. Calling invalidateAll and then executeBindings simply moves the
 * binding from pending to idle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.i0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_10 in the order of the constructor. The layout sets no variables.
 */
public class LoadingCardBindingImpl extends LoadingCardBinding {
    private long mDirtyFlags = -1L;

    public LoadingCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root and the ten fields, indexed by the number after binding_ in each
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private LoadingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that tag in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CardView) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // This runs last, once every field is set, so the scheduled rebind sees a fully built
        // binding.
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
