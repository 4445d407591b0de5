/*
 * Concrete binding for a ConstraintLayout screen with an image, a text view, a Material TabLayout
 * and a ViewPager found by id. The constructor maps the four ids to slots 1 to 4, passes the views
 * to the superclass and tags the root. Its dirty flag starts with every bit set, is narrowed to 1
 * by invalidateAll and is cleared by executeBindings, which sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TabPagerBindingImpl extends TabPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.W0, 1);
        sViewsWithIds.put(R.id.WB, 2);
        sViewsWithIds.put(R.id.ax, 3);
        sViewsWithIds.put(R.id.YD, 4);
    }

    private final ConstraintLayout mboundView0;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order handed to the superclass is image (slot 1), tab layout (slot 3), text (slot 2)
        // and pager (slot 4). A view of another type in any of these slots throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since zero local fields were registered, so no change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
