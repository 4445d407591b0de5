/*
 * Binds a three-slot layout whose root is a NestedScrollView to MediaListBinding. The root and
 * both list views, a RecyclerView and a MediaPlayerRecyclerView, are all passed to the superclass,
 * so this class adds no view fields. After mapping, it clears the root-level tag, stores the
 * binding on root and marks it dirty. dirtyFlags, locked on this, records pending work, and
 * executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MediaListBinding2 extends MediaListBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // R.id.Ut fills slot 1, the MediaPlayerRecyclerView, and R.id.kq fills slot 2, the
        // RecyclerView. The superclass takes slot 2 before slot 1.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Ut, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.kq, 2);
    }

    public MediaListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private MediaListBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root and goes to the superclass as its first argument.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.prinelix.novel.app.mobile.views.MediaPlayerRecyclerView) bindings[1]
            );
        // scrollContainer is set by the superclass constructor. Its layout tag is cleared before
        // the binding is attached to root.
        this.scrollContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this write, hasPendingBindings returns true until executeBindings runs.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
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
