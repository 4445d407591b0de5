/*
 * Binds a layout rooted in a LinearLayout, with no data variables. The root and six views found by
 * id, among them a TabLayout, a ViewPager and a TagContainerLayout, are mapped into a seven-slot
 * array that the base constructor receives as typed views. After construction only a lock-guarded
 * dirty flag changes: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TabBarBinding extends TabBarBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 match these ids and slot 0 holds the root, giving the 7 entries requested
        // from mapBindings.
        sViewsWithIds.put(R.id.W0, 1);
        sViewsWithIds.put(R.id.d6, 2);
        sViewsWithIds.put(R.id.js, 3);
        sViewsWithIds.put(R.id.gx, 4);
        sViewsWithIds.put(R.id.Oj, 5);
        sViewsWithIds.put(R.id.ex, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order. bindings[4], the R.id.gx view,
        // comes last as a TabLayout, and bindings[6] is cast to ViewPager.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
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
        // No local fields are observed, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
