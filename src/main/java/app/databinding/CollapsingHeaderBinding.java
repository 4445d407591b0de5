/*
 * Binds a screen with a ConstraintLayout root and thirteen mapped views, among them a
 * CoordinatorLayout, an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a RecyclerView, a
 * Lottie animation view and a CardView. The constructor fills a 14-slot array from the inflated
 * tree and passes the views to the ToolbarScreenBinding constructor. It then tags the root and
 * schedules a first pass. With no variables or observable fields, a binding pass only resets the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.prinelix.toons.R;


public class CollapsingHeaderBinding extends ToolbarScreenBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 13 come from these ids. Slot 0 is the root, so mapBindings below is asked for
        // 14 slots.
        viewIdMap.put(R.id.Tt, 1);
        viewIdMap.put(R.id.n0, 2);
        viewIdMap.put(R.id.A5, 3);
        viewIdMap.put(R.id.zr, 4);
        viewIdMap.put(R.id.qe, 5);
        viewIdMap.put(R.id.Yj, 6);
        viewIdMap.put(R.id.tu, 7);
        viewIdMap.put(R.id.By, 8);
        viewIdMap.put(R.id.Y6, 9);
        viewIdMap.put(R.id.i8, 10);
        viewIdMap.put(R.id.Pt, 11);
        viewIdMap.put(R.id.Tu, 12);
        viewIdMap.put(R.id.cr, 13);
    }

    // views
    private final ConstraintLayout root;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized(this) {
                // One bit makes hasPendingBindings true. requestRebind then schedules a pass that
                // reaches executeBindings, which clears the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public CollapsingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private CollapsingHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameters: the AppBarLayout in slot 2 comes first
        // and the CoordinatorLayout in slot 1 is tenth. If a layout edit changes a view's type,
        // this line throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then attaches this binding to
        // the root, so the binding can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
