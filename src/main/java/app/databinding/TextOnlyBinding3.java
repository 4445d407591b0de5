/*
 * Binds a two-slot LinearLayout layout whose single mapped TextView goes to SingleTextBinding3.
 * The public constructor runs mapBindings. The private constructor casts slot 1 upward, keeps slot
 * 0 as rootLayout, clears its tag, attaches the binding to root and sets the dirty flag.
 * executeBindings only resets dirtyFlags, because no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextOnlyBinding3 extends SingleTextBinding3 {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // R.id.bk fills slot 1, which becomes the superclass's TextView.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.bk, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TextOnlyBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the root plus one text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private TextOnlyBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root is not passed to the superclass, so it is held here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is only needed while mapping and is cleared afterwards.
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
            // Right after construction the flag is 0x1, so this returns true until the first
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
        // Any id counts as set, but nothing is stored.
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
