/*
 * Binds a four-slot ConstraintLayout layout for PlayerControlBinding. It holds a media3
 * PlayerView, a PlayPauseViewModern and an ImageView. mapBindings scans root once. The private
 * constructor casts the three mapped slots into the superclass's parameter order, keeps the root,
 * clears its tag, attaches the binding and requests a rebind. The only state is dirtyFlags under
 * this object's lock, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayerControlsBinding2 extends PlayerControlBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // F3 fills slot 1 (PlayerView), Ux fills slot 2 (ImageView) and G3 fills slot 3
        // (PlayPauseViewModern). The superclass receives slot 3 before slot 2.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.F3, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Ux, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.G3, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerControlsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus three mapped views. An id missing from the tree leaves its
        // slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private PlayerControlsBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (com.prinelix.novel.app.mobile.views.widgets.PlayPauseViewModern) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 is not passed upward, so the root is held here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // The method returns as soon as any bit is set. There are no child bindings to check.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset here; no view properties are written.
        synchronized(this) {
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
