/*
 * Turns an inflated review form into a binding object whose fields point at its views and which
 * has no expressions to evaluate. The public constructor lets mapBindings collect the root and
 * eleven tagged views into a twelve-slot array. The private one casts those slots into the
 * ReviewFormBinding fields, clears the view tags, stores the binding on the root and requests a
 * first rebind. mDirtyFlags, guarded by this object's monitor, is set by invalidateAll, read by
 * hasPendingBindings and reset by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.review_form: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_11 in the order of the constructor. The layout sets no variables.
 */
public class ReviewFormBindingImpl extends ReviewFormBinding {
    /**
     * Starts with all 64 bits set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ReviewFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ReviewFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view carrying that tag is of another type,
        // for example a TextView at binding_2 where an EditText is expected.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (EditText) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (AppCompatRatingBar) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[9]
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
