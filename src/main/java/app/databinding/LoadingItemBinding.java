/*
 * Implements a binding for a layout with eight tracked views and no bound expressions. The public
 * constructor locates the views by id, passes seven of them to the superclass constructor, keeps
 * the root itself and marks everything dirty. A dirty-flag word guarded by the object's lock
 * drives rebinding: invalidateAll sets it and schedules a pass, while executeBindings only clears
 * it, because there is nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class LoadingItemBinding extends BaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the seven ids take slots 1 to 7, giving 8 in total.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Hi, 1);
        sViewsWithIds.put(R.id.an, 2);
        sViewsWithIds.put(R.id.In, 3);
        sViewsWithIds.put(R.id.O2, 4);
        sViewsWithIds.put(R.id.Yt, 5);
        sViewsWithIds.put(R.id.jn, 6);
        sViewsWithIds.put(R.id.fn, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Asks mapBindings for an array of 8 slots, for the root plus the seven mapped ids, with no
     * included layouts.
     */
    public LoadingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass parameter expects. The order follows that
     * constructor's parameters, not slot order; for example, slot 4 goes first and slot 1 second.
     */
    private LoadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (ImageView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that the root carried for view lookup, once the root has been found.
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so DataBindingUtil.getBinding can return it, then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the lock, because invalidateAll may run off the main thread while
        // executeBindings reads and clears the same word.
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

    /**
     * With a local field count of 0 no observable is registered, so no field change ever calls for
     * a rebind.
     */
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
