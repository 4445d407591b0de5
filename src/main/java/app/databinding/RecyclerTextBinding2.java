/*
 * Binds a seven-slot layout rooted in a NestedScrollView to HeaderListBinding. The mapped views
 * are several TextViews, a RecyclerView and one plain View. mapBindings locates them by id. The
 * private constructor passes them up in the superclass's parameter order, keeps the scroll root,
 * clears its tag, attaches the binding and calls invalidateAll. dirtyFlags, locked on this, is the
 * only state, and executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerTextBinding2 extends HeaderListBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Eb fills slot 1, R8 slot 2, O8 slot 3, dr slot 4, Gd slot 5 and Bq slot 6. Slot 6
        // becomes the RecyclerView.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Eb, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.R8, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.O8, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.dr, 4);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Gd, 5);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Bq, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    public RecyclerTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is six mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private RecyclerTextBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // bindings[2] is cast only to View, so any view type in the layout satisfies it. The
        // TextView casts in slots 1, 3, 4 and 5 do require TextView subclasses.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a NestedScrollView, taken from slot 0 and held only by this class.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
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
            // The flag is read under the same lock that invalidateAll writes it with.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id returns true, and nothing is bound.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
