/*
 * Binds a list layout that includes a comment layout. sIncludes tells mapBindings to bind the
 * include tagged comment_layout_new as its own CommentLayoutBinding, while the other tagged views
 * land in plain slots. The result is passed to the superclass in slot order. Rebinding only clears
 * a dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.t0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class LoadingListBindingImpl extends LoadingListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized 10 to match the bindings array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Under the view in slot 0, the include named comment_layout_new fills slot 2 with a
        // binding of R.layout.l0.
        sIncludes.setIncludes(0,
            new String[] {"comment_layout_new"},
            new int[] {2},
            new int[] {R.layout.l0});
    }
    private long mDirtyFlags = -1L;

    public LoadingListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds a CommentLayoutBinding, not a View, so it is cast to that binding type
        // rather than to a widget.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (CommentLayoutBinding) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[7]
            , (FrameLayout) bindings[8]
            , (View) bindings[9]
            );
        // Slot 2 holds the included binding rather than a View, so this test skips it.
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
        // Returns false because the superclass was given zero local fields, so none is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
