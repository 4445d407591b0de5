/*
 * Binds a fifteen-slot ConstraintLayout layout to ComicDetailCompletionStatsBinding. It holds two
 * RecyclerViews, a NestedScrollView, a Space, several TextViews and nested layouts. mapBindings
 * fills the slots once from VIEW_ID_MAP. The private constructor passes all fifteen, root
 * included, to the superclass in that class's parameter order. It then clears one inherited view's
 * tag, attaches the binding to root and requests a rebind. The dirtyFlags field, locked on this,
 * is the only state, and a rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollableListBinding extends ComicDetailCompletionStatsBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The fourteen ids fill slots 1 to 14 in listing order. Jy goes to 1 (ConstraintLayout), a
        // goes to 2 (Space) and G7 goes to 14 (RecyclerView).
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Jy, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.a, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.vy, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.tt, 4);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.uj, 5);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ui, 6);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.I5, 7);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.F5, 8);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.mx, 9);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.nx, 10);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.tz, 11);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.sz, 12);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.H7, 13);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.G7, 14);
    }

    public ScrollableListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root in slot 0 plus fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ScrollableListBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root from slot 0 is the third argument, not the first. Slots 10 and 14 are the two
        // RecyclerViews, and slot 5 is the NestedScrollView. Changing either the map or this order
        // without the other can make a cast throw ClassCastException or swap same-typed views.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // comicSheetAboutRoot is inherited here, not declared in this class. Its tag is cleared before
        // setRootTag runs.
        this.comicSheetAboutRoot.setTag(null);

        // This stores the binding on root so that it can be looked up from the view later.
        setRootTag(root);
        // This replaces the all-ones initial flag with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The method returns true whenever invalidateAll has run since the last
            // executeBindings.
            if (dirtyFlags != 0) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared and nothing else is done, because the layout has no expressions.
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
