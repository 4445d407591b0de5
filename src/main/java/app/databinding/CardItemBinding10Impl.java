/*
 * Fills CardItemBinding10's nine typed view fields from one walk of the layout and keeps no data
 * to push into them. The public constructor walks the root once through mapBindings. The private
 * one casts each slot to its field and records the binding on the root, and invalidateAll then
 * schedules the first rebind. A dirty flag read under the instance lock is the only state, and it
 * tells whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Concrete binding for CardItemBinding10 with no variables or observed fields. A rebind only resets
 * the dirty flag.
 */
public class CardItemBinding10Impl extends CardItemBinding10 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
     * ids fill slots 1 to 9 of the ten that mapBindings allocates.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.Y3, 1);
        viewsWithIds.put(R.id.ys, 2);
        viewsWithIds.put(R.id.Ft, 3);
        viewsWithIds.put(R.id.Oq, 4);
        viewsWithIds.put(R.id.dd, 5);
        viewsWithIds.put(R.id.yx, 6);
        viewsWithIds.put(R.id.Sr, 7);
        viewsWithIds.put(R.id.s4, 8);
        viewsWithIds.put(R.id.L6, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CardItemBinding10Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private CardItemBinding10Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts follows CardItemBinding10's constructor parameters, not the slot
        // numbers. A view of another type at a slot throws ClassCastException here.
        super(bindingComponent, root, 0, (CardView) bindings[1], (TextView) bindings[8], (Button) bindings[9],
                (View) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Slot 0 must hold the root view, or this call throws NullPointerException.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no field here takes a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
