/*
 * Builds the binding for R.layout.video_card_item, filling 43 fields from a 44-slot array that
 * mapBindings collects from the tagged views. One of those fields receives the root itself rather
 * than a tagged child, so that field and getRoot() are the same ConstraintLayout. After the tags
 * are cleared and the root is linked, the binding runs the usual rebind cycle on a single dirty
 * flag, with nothing to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding of R.layout.video_card_item: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_43 in the order of the constructor, but ratingLayout, the comment holder's item view, which is
 * the root. The layout sets no variables.
 */
public class VideoCardItemBindingImpl extends VideoCardItemBinding {
    private long mDirtyFlags = -1L;

    public VideoCardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots: index 0 is the root and indices 1 to 43 hold the tagged views. The two nulls
        // mean no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, null));
    }

    private VideoCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order and mostly read the slot of the same
        // position, so the first field takes slot 1 and the last takes slot 43. The thirty-first
        // argument is instead slot 0, cast to ConstraintLayout, so the root must be a
        // ConstraintLayout or this throws ClassCastException, as any mismatched cast does.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CardView) bindings[2]
            , (CircularImageView) bindings[3]
            , (CircularImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LottieAnimationView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (Button) bindings[12]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (CardView) bindings[16]
            , (ImageView) bindings[17]
            , (Barrier) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (FrameLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (ConstraintLayout) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (Group) bindings[28]
            , (TextView) bindings[29]
            , (AppCompatRatingBar) bindings[30]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[32]
            , (ImageView) bindings[33]
            , (LottieAnimationView) bindings[34]
            , (TextView) bindings[35]
            , (CircularImageView) bindings[36]
            , (CircularImageView) bindings[37]
            , (CircularImageView) bindings[38]
            , (TextView) bindings[39]
            , (ConstraintLayout) bindings[40]
            , (ImageView) bindings[41]
            , (TextView) bindings[42]
            , (Group) bindings[43]
            );
        // Clears the binding_N tags of every collected view, the root included, once mapBindings
        // has used them; setRootTag below then ties the root to this binding.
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
        // Every id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view of this layout is set from here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
