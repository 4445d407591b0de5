/*
 * Binds an already inflated tree whose root is a ConstraintLayout. mapBindings places the root at
 * slot 0 and the seven views registered by id at slots 1 to 7, and the private constructor passes
 * those seven to RvAdsCtaBinding while keeping the root. With no variables or observed fields, the
 * other methods only keep a single flag saying whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class SearchItemBindingImpl extends RvAdsCtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must agree with the indices read in the constructor below: the view
        // with id PD is read as bindings[1], a plain View.
        sViewsWithIds.put(R.id.PD, 1);
        sViewsWithIds.put(R.id.Lk, 2);
        sViewsWithIds.put(R.id.QD, 3);
        sViewsWithIds.put(R.id.zi, 4);
        sViewsWithIds.put(R.id.Wh, 5);
        sViewsWithIds.put(R.id.Ad, 6);
        sViewsWithIds.put(R.id.B8, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public SearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root plus the seven ids above, and mapBindings returns an array of that
        // length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is RvAdsCtaBinding's, not slot order: bindings[7] comes first, and the two
        // plain Views, bindings[1] and bindings[3], come sixth and seventh. Those two share a
        // type, so swapping them would compile and run but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
