/*
 * Connects a layout with a ConstraintLayout root to the view fields of AvatarHeaderBinding, with
 * no data expressions to evaluate. The public constructor calls mapBindings to collect the root
 * and four identified child views into a five-slot array. The private constructor casts each slot
 * and hands the children to the superclass. One long of dirty bits is shared by invalidateAll,
 * hasPendingBindings and executeBindings: invalidating sets it and schedules a rebind, and running
 * the rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class AvatarBindingImpl extends AvatarHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.Yo goes to slot 1, so
     * that view arrives as bindings[1] and is cast to LinearLayout.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Yo, 1);
        viewIdToIndex.put(R.id.KC, 2);
        viewIdToIndex.put(R.id.bD, 3);
        viewIdToIndex.put(R.id.Us, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts nonzero so the binding counts as pending; invalidateAll in the constructor then
     * narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public AvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at index 0 and the mapped ids at 1 to 4; includedLayouts is
        // null, so no views are gathered from included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private AvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (View) bindings[4]
            , (CircularImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag(root) records this binding on the
        // root view, so the binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so the flag stays
        // set until that pass runs.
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
            // A rebind here only clears the flags, because the layout has no expressions whose
            // values would need to be written to views.
            mDirtyFlags = 0;
        }
    }
}
