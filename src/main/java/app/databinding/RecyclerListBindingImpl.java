/*
 * Concrete binding for a list screen of ten referenced views, two of them RecyclerViews and one a
 * LottieAnimationView: the public constructor collects eleven slots from the inflated tree and the
 * private one casts slots 1 to 10 into the superclass fields. After clearing the walk's tags and
 * tagging the root it marks itself dirty, and since the layout has no variables a rebind only
 * resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.l4: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_10 in the order of the constructor. The layout sets no variables.
 */
public class RecyclerListBindingImpl extends RecyclerListBinding {
    /**
     * -1 means pending from the start; invalidateAll sets it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    public RecyclerListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, index 0 for the root and 1 to 10 for the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 9 are both RecyclerViews, so swapping them still passes the casts but hands
        // each field the other list.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (FrameLayout) bindings[10]
            );
        // Every collected view, root included, has its plain tag cleared before setRootTag stores
        // the binding on the root.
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

    /**
     * Clears the flag under the lock and writes no views; there is nothing to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
