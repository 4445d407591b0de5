/*
 * Binds a layout with no data variables. The root and nine views found by id are gathered into a
 * ten-slot array and handed to the base class. A single dirty flag, guarded by this object's lock,
 * records whether executeBindings still has to run, and that pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ItemCardBinding6 extends ItemCardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. With nine ids, the
        // array needs 10 entries.
        sViewsWithIds.put(R.id.qe, 1);
        sViewsWithIds.put(R.id.cq, 2);
        sViewsWithIds.put(R.id.Eu, 3);
        sViewsWithIds.put(R.id.dq, 4);
        sViewsWithIds.put(R.id.eq, 5);
        sViewsWithIds.put(R.id.dz, 6);
        sViewsWithIds.put(R.id.ta, 7);
        sViewsWithIds.put(R.id.Wu, 8);
        sViewsWithIds.put(R.id.Ck, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1, so a pending rebind is reported before invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemCardBinding6(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Example: the view with R.id.qe lands in bindings[1] and is passed, cast to CardView, as
        // the second view argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding6(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the library's mapping tag from the root before setRootTag attaches this binding
        // to it.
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
        // Accepts any variableId without storing anything.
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
            // The only binding work is clearing the flag, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
