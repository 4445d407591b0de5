/*
 * Binds a three-slot FrameLayout layout whose two mapped ImageViews go to TwoImageBinding. The
 * public constructor runs mapBindings. The private constructor casts slots 1 and 2 in order for
 * the superclass and keeps slot 0 as rootLayout. It then clears that view's tag, registers the
 * binding on root and calls invalidateAll. A rebind only resets dirtyFlags, because the layout
 * declares no variables or expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImagePairBinding extends TwoImageBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.y7, 1);
        // R.id.y7 fills slot 1 and R.id.ay fills slot 2. They reach the superclass as its first
        // and second ImageView in that order, so swapping these entries swaps the two images.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ay, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ImagePairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root plus the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ImagePairBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, before setRootTag stores this
        // binding on root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed, and one bit is enough because nothing
                // finer-grained is tracked.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id is reported as set, but nothing is stored or bound.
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
