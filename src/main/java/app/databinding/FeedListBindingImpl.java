/*
 * Concrete binding for a layout with a FrameLayout root and no variables or observed fields. The
 * public constructor collects the root and the views with ids R.id.wC and R.id.rq into an array,
 * passes two of them to NestedRecyclerBinding2 and marks itself dirty. executeBindings only clears
 * the flag, so a rebind requested by invalidateAll leaves every view as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinelix.novel.app.mobile.views.NestedScrollingParentRecyclerView;
import com.prinelix.toons.R;

public class FeedListBindingImpl extends NestedRecyclerBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id in slot 1 and the next one in slot 2; slot 0
        // holds the root, which is why three slots are requested below.
        sViewsWithIds.put(R.id.wC, 1);
        sViewsWithIds.put(R.id.rq, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FeedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must cover the highest slot index plus one. A smaller number would leave
        // slot 2 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange returns
        // false. Slot 2, the recycler view, is passed before slot 1, the FrameLayout, to match the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (NestedScrollingParentRecyclerView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Java runs the field initializer, which sets mDirtyFlags to all ones, after super(...)
        // returns and before this body. This call therefore leaves the flag at 0x1, and the
        // instance reports pending bindings until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any nonzero value makes hasPendingBindings
                // return true.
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
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any id.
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
            // Clearing under the same lock that invalidateAll uses means a concurrent invalidation
            // either happens before this and is consumed, or happens after and leaves the flag set
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
