package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding for a layout with no variables or expressions. It only hands the 14 looked-up views to
 * MainTabsBinding2 and tracks a single dirty bit.
 */
public class HomeTabsBinding extends MainTabsBinding2 {

    /**
     * Layout-included databinding variables map (if <include> tags were used).
     * <br><strong>No <include> tags were found in this layout, so this is always null.</strong>
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * View ID index map for directly accessible views.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is reserved for the root view, so
        // indices start at 1. Slots must stay unique and below the size passed to mapBindings.
        viewIndexMap.put(R.id.DE, 1);
        viewIndexMap.put(R.id.Z0, 2);
        viewIndexMap.put(R.id.n0, 3);
        viewIndexMap.put(R.id.dh, 4);
        viewIndexMap.put(R.id.ne, 5);
        viewIndexMap.put(R.id.id, 6);
        viewIndexMap.put(R.id.fh, 7);
        viewIndexMap.put(R.id.Mm, 8);
        viewIndexMap.put(R.id.Rm, 9);
        viewIndexMap.put(R.id.zb, 10);
        viewIndexMap.put(R.id.yi, 11);
        viewIndexMap.put(R.id.W0, 12);
        viewIndexMap.put(R.id.xd, 13);
    }

    /**
     * Flag indicating which binding fields require updates (if any).
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor for view inflation.
     *
     * @param component   DataBindingComponent used for binding adapters
     * @param rootView    The root View of the inflated layout
     */
    public HomeTabsBinding(DataBindingComponent component, View rootView) {
        // The size 14 is the highest slot, 13, plus one for the root. Adding a view means raising
        // this number.
        this(component, rootView,
                mapBindings(component, rootView, 14, includedLayouts, viewIndexMap));
    }

    /**
     * Internal private constructor used to initialize view references.
     *
     * @param component DataBindingComponent used for binding adapters
     * @param rootView  Root View
     * @param bindings  Views mapped from the layout by index
     */
    private HomeTabsBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Zero observed local fields. Each cast must match the view type at its slot. The argument
        // order follows MainTabsBinding2's constructor, not the slot order, and bindings[0] is the
        // root CoordinatorLayout.
        super(component, rootView, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[3],
                (android.widget.FrameLayout) bindings[12],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.ImageView) bindings[10],
                (com.airbnb.lottie.LottieAnimationView) bindings[6],
                (android.widget.TextView) bindings[13],
                (android.view.View) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.FrameLayout) bindings[11],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (com.google.android.material.tabs.TabLayout) bindings[8],
                (androidx.viewpager.widget.ViewPager) bindings[9],
                (android.widget.ImageView) bindings[1]
        );

        // Clear the root view's tag
        this.coordinatorLayout.setTag(null);
        // Register root for ViewDataBinding system
        setRootTag(rootView);

        // Mark all bindings as invalidated initially
        this.invalidateAll();
    }

    /**
     * Clears the dirty flags; this layout has no binding expressions.
     */
    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll, which may set the flag from another thread.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Indicates whether this binding object has pending state changes.
     *
     * @return {@code true} if any binding is dirty, {@code false} otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Marks all bindings as dirty so they are re-bound in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses. It replaces the initial -1L, which marks
            // every bit dirty.
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so no lock is held while the rebind is scheduled.
        requestRebind();
    }

    /**
     * Callback invoked when an observed field changes.
     * <br><strong>No fields to observe, so always returns false.</strong>
     */
    @Override
    protected boolean onFieldChange(int index, Object observedData, int fieldId) {
        return false;
    }

    /**
     * Assigns a variable to this binding.
     * <br><strong>This layout defines no variables, so always returns true.</strong>
     */
    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        return true;
    }
}
