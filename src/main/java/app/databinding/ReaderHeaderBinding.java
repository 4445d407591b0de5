/*
 * Binds a layout rooted in a LinearLayout, with no data variables. mapBindings gathers the root
 * and seven views found by id into an eight-slot array, and the views are passed to the base class
 * in its parameter order. One lock-guarded dirty flag tracks whether a binding pass is due:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ReaderHeaderBinding extends ReaderHeaderBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 7 belong to these ids and slot 0 to the root, hence the count of 8 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ke, 1);
        sViewsWithIds.put(R.id.mt, 2);
        sViewsWithIds.put(R.id.ut, 3);
        sViewsWithIds.put(R.id.gt, 4);
        sViewsWithIds.put(R.id.lt, 5);
        sViewsWithIds.put(R.id.ht, 6);
        sViewsWithIds.put(R.id.vh, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 keeps every bit set until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ReaderHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReaderHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot order and argument order differ here. bindings[7] is the second argument, cast to
        // LinearLayout, while bindings[2] is cast to AppCompatImageView. A layout change that
        // alters any view's type breaks these casts.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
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
