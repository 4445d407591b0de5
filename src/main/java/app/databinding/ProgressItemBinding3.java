package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a seventeen-slot layout to ProgressItemBinding2. The root ConstraintLayout and sixteen
 * mapped views are all handed to the superclass; these include two ProgressBars, a RelativeLayout,
 * several LinearLayouts, ImageViews and TextViews. The private constructor casts the slots in the
 * superclass's parameter order, clears the root's tag, registers the binding on root and marks it
 * dirty. The only state is dirtyFlags, and a rebind applies nothing.
 */
public class ProgressItemBinding3 extends ProgressItemBinding2 {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The sixteen ids fill slots 1 to 16 in listing order, for example Sw to 1 and ty to 16.
        // Slot 0 stays for the root.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Sw, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Qw, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Rw, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Uw, 4);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Tw, 5);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.eD, 6);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Ij, 7);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Ov, 8);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.E3, 9);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ck, 10);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.t2, 11);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.jy, 12);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Wn, 13);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Vn, 14);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.M7, 15);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ty, 16);
    }

    public ProgressItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is sixteen ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ProgressItemBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order matches the superclass parameters. Slot 11 (ImageView) comes first, the root
        // from slot 0 is fourth, and slot 6 (LinearLayout) is last. Any reordering here must be
        // matched in ProgressItemBinding2, or the casts mis-assign views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            );
        // cardLayout is assigned by the superclass. Its layout tag is cleared once mapping is
        // finished.
        this.cardLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Without this call after construction, no first executeBindings would be scheduled.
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
        // No variables are declared, so the call is a no-op that still reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens under the lock so that a concurrent invalidateAll is not lost
            // halfway through a write.
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
