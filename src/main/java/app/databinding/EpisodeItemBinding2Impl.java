/*
 * Binds an episode row layout of nineteen tagged views, among them a LottieAnimationView, a button
 * and several texts and frames, and exposes them as typed fields of EpisodeItemBinding2. The views
 * are found once by tag in the constructor. After that, the class only tracks whether a rebind is
 * pending, and running one changes no view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.Q3: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_19 in the order of the constructor. The layout sets no variables.
 */
public class EpisodeItemBinding2Impl extends EpisodeItemBinding2 {
    private long mDirtyFlags = -1L;

    public EpisodeItemBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus nineteen tagged views, so the highest index used below is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, null));
    }

    private EpisodeItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 15 and 16 are passed as plain View, so any view type at those tags is accepted.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LottieAnimationView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (Button) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Tags this binding onto the root after the loop above, which cleared the root's plain tag
        // along with the others.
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
        // Returns true for any id; the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
