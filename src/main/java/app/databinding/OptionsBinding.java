/*
 * Attaches a sheet layout with seven id-tagged views and a LinearLayout root to the fields of
 * FilterSheetBinding. The public constructor asks mapBindings for an eight-slot array, with slot 0
 * as the root kept in rootLayout and slots 1 to 7 for the ids in sViewsWithIds. The private
 * constructor casts those slots in the order the superclass expects. invalidateAll sets the
 * mDirtyFlags word and executeBindings clears it; that word is the only binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class OptionsBinding extends FilterSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.Pf, 1);
        sViewsWithIds.put(R.id.X4, 2);
        sViewsWithIds.put(R.id.Sx, 3);
        sViewsWithIds.put(R.id.td, 4);
        sViewsWithIds.put(R.id.Wo, 5);
        sViewsWithIds.put(R.id.q3, 6);
        sViewsWithIds.put(R.id.Kn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public OptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: slots 6, 2, 4, 1, 7, 5 and 3 in
        // turn, so an added view must be cast and placed at its parameter position.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    // Non-zero while bindings are pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
