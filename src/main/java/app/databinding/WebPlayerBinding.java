/*
 * Concrete binding for a layout whose root FrameLayout holds a WebView, a progress bar, a linear
 * container and four images, passing them to PlayerWebBinding. mapBindings fills an 8-slot array:
 * slot 0 is the root, kept here as mboundView0, and slots 1 to 7 come from the id table. The
 * layout has no includes and no observed fields, so the dirty flag only tracks the initial
 * invalidation, and executeBindings does nothing but clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class WebPlayerBinding extends PlayerWebBinding {

    /**
     * null tells mapBindings there are no include tags to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot from 1 to 7; the private constructor reads those slots in its
        // casts, so the table and the casts must change together.
        viewsWithIds.put(R.id.Kq, 1);
        viewsWithIds.put(R.id.Y0, 2);
        viewsWithIds.put(R.id.Iq, 3);
        viewsWithIds.put(R.id.Gq, 4);
        viewsWithIds.put(R.id.Hq, 5);
        viewsWithIds.put(R.id.Fq, 6);
        viewsWithIds.put(R.id.rt, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WebPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is slot 0 for the root plus the seven id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private WebPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Slot 0 is the root FrameLayout, which the superclass takes no field for, so it is stored
        // here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag data binding used on the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, with no variable behind it, so it only marks the
                // binding as pending until executeBindings clears it.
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
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, because no views here take values from
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
