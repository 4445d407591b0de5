/*
 * Binds a list-item layout with a ConstraintLayout root and thirteen id-mapped views: frames,
 * plain views, text views and a button. mapBindings fills a 14-slot array, the root in slot 0 and
 * each id's view in the slot given by the static table. The constructor casts the slots in the
 * superclass's parameter order, which is not slot order, and keeps the root privately. No
 * variables exist, so a single dirty flag records whether the one scheduled binding pass is still
 * owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ListItemBinding2 extends PaneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Table from view id to array slot, used by mapBindings while walking the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 13 are assigned in sequence. Each slot's view must have the type cast for it
        // in the private constructor.
        sViewsWithIds.put(R.id.Vm, 1);
        sViewsWithIds.put(R.id.Sj, 2);
        sViewsWithIds.put(R.id.Ps, 3);
        sViewsWithIds.put(R.id.h9, 4);
        sViewsWithIds.put(R.id.ed, 5);
        sViewsWithIds.put(R.id.iw, 6);
        sViewsWithIds.put(R.id.yw, 7);
        sViewsWithIds.put(R.id.Os, 8);
        sViewsWithIds.put(R.id.fd, 9);
        sViewsWithIds.put(R.id.Lw, 10);
        sViewsWithIds.put(R.id.b, 11);
        sViewsWithIds.put(R.id.EC, 12);
        sViewsWithIds.put(R.id.hi, 13);
    }

    /**
     * Stored locally since the superclass constructor has no root parameter.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * -1L marks everything dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ListItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 slots: root plus thirteen ids. An id not present in the layout leaves a null slot
        // that reaches the superclass as null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ListItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Worked case: R.id.hi maps to slot 13, cast to Button and passed fifth; R.id.h9 maps to
        // slot 4, cast to FrameLayout and passed second. A type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[11],
                (FrameLayout) bindings[4],
                (View) bindings[5],
                (View) bindings[9],
                (Button) bindings[13],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[1],
                (View) bindings[8],
                (View) bindings[3],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[7],
                (TextView) bindings[10],
                (FrameLayout) bindings[12]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the marker tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores the binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Queues the first pass; hasPendingBindings is true until it runs.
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
            // Nonzero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Without expressions, a pass only clears the flag under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
