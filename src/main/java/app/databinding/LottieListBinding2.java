/*
 * Binds a six-slot layout to LottieListBinding: a ConstraintLayout root, a FrameLayout, an
 * ImageView, a TextView, a RecyclerView and a LottieAnimationView. mapBindings puts the root in
 * slot 0 and the five identified views in slots 1 to 5 per sViewsWithIds. The private constructor
 * casts them into the superclass's parameter order. A dirty flag under the instance lock marks a
 * pending rebind from invalidateAll until executeBindings clears it without writing any view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public class LottieListBinding2 extends LottieListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yc, 1);
        sViewsWithIds.put(R.id.W0, 2);
        sViewsWithIds.put(R.id.Fy, 3);
        sViewsWithIds.put(R.id.iz, 4);
        sViewsWithIds.put(R.id.rn, 5);
    }

    public LottieListBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LottieListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: slot 2 precedes slot 1, and the
        // root in slot 0 is fourth.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.FrameLayout) bindings[1],
                (LottieAnimationView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (TextView) bindings[3], (RecyclerView) bindings[4]);
        // Clears the container view's tag before setRootTag links root to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
