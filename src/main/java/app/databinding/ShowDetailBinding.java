package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Ties a ConstraintLayout-rooted layout with twelve id-tagged views to the fields declared in
 * ItemCardBinding5. mapBindings returns a thirteen-slot array, with the root in slot 0 kept in
 * rootLayout and the ids of sViewsWithIds in slots 1 to 12. The private constructor casts the
 * slots in the superclass's parameter order. No variables are bound, so a binding pass only clears
 * mDirtyFlags, which invalidateAll sets to 1 before requesting a rebind.
 */
public class ShowDetailBinding extends ItemCardBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.qe, 1);
        sViewsWithIds.put(R.id.Ov, 2);
        sViewsWithIds.put(R.id.j0, 3);
        sViewsWithIds.put(R.id.fE, 4);
        sViewsWithIds.put(R.id.nn, 5);
        sViewsWithIds.put(R.id.Kt, 6);
        sViewsWithIds.put(R.id.ym, 7);
        sViewsWithIds.put(R.id.p, 8);
        sViewsWithIds.put(R.id.Bh, 9);
        sViewsWithIds.put(R.id.Uv, 10);
        sViewsWithIds.put(R.id.bz, 11);
        sViewsWithIds.put(R.id.K0, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ShowDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShowDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Six ImageViews come from slots 8, 3, 9, 5, 2 and 4 among these arguments, so a misplaced
        // slot still compiles but binds the wrong image to a field.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[12], (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[9], (android.widget.ProgressBar) bindings[7], (android.widget.ImageView) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings resets the flags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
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

    // Non-zero while bindings are pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
