/*
 * Builds the binding of a content item that includes a grouped card layout. A static table tells
 * mapBindings that an include under the root fills slot 14 with its own binding, while the other
 * 22 slots hold tagged views. The private constructor casts all 23 non-root slots in order, clears
 * the tags on those that are views, registers itself on the root and invalidates.
 * hasPendingBindings and executeBindings work on this class's own flag alone.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.h6: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_23 in the order of the constructor. The layout sets no variables.
 */
public class ContentItemBindingImpl extends ContentItemBinding {
    /**
     * Built once per class and shared by all instances; 24 matches the slot count passed to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Index 0 names the view group that holds the include, here the root. The include's tag
        // prefix, its target slot 14 and its layout id are parallel arrays with one entry each.
        sIncludes.setIncludes(0,
            new String[] {"grouped_card_base"},
            new int[] {14},
            new int[] {R.layout.grouped_card_base});
    }
    private long mDirtyFlags = -1L;

    public ContentItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes is what makes the include resolve to a binding rather than a bare
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, null));
    }

    private ContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatRatingBar) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LottieAnimationView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[11]
            , (Barrier) bindings[12]
            , (FrameLayout) bindings[13]
            , (GroupedCardBindingBase) bindings[14]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (CircularImageView) bindings[21]
            , (TextView) bindings[22]
            , (View) bindings[23]
            );
        // Slot 14 holds a binding, not a View, so this check skips it and only View slots lose
        // their tag.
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
