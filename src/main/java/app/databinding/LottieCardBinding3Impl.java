/*
 * Binds a card-based layout with a Lottie animation, three CardViews and a mix of frames, images
 * and texts. mapBindings finds the seventeen tagged views, and the private constructor passes them
 * to the superclass by slot. The binding holds no variables, so its rebind cycle only sets and
 * clears a dirty bit.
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

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.D0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_17 in the order of the constructor. The layout sets no variables.
 */
public class LottieCardBinding3Impl extends LottieCardBinding3 {
    private long mDirtyFlags = -1L;

    public LottieCardBinding3Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 and the seventeen fields at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, null));
    }

    private LottieCardBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's class. For example, slot 2 must be a LottieAnimationView and
        // slots 14 to 16 must be CardViews, or construction fails.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LottieAnimationView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[8]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (CardView) bindings[14]
            , (CardView) bindings[15]
            , (CardView) bindings[16]
            , (View) bindings[17]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Requests the first rebind after the root tag is set.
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
            // A nonzero value means executeBindings has not run since the last invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered with the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
