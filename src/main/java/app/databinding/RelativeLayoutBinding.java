/*
 * Binds a layout with a RelativeLayout root to eleven child views: two plain Views, a Barrier, two
 * ConstraintLayouts, two buttons, two images and two text views. mapBindings walks the tree into a
 * twelve-slot array. The private constructor hands slots 1 to 11 to the superclass in its own
 * order, while keeping slot 0 as mboundView0. The binding holds no variables or observable fields,
 * so executeBindings never touches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class RelativeLayoutBinding extends BarrierButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.X4, 1);
        viewIdToIndex.put(R.id.wi, 2);
        viewIdToIndex.put(R.id.Pd, 3);
        viewIdToIndex.put(R.id.uy, 4);
        viewIdToIndex.put(R.id.gw, 5);
        viewIdToIndex.put(R.id.L1, 6);
        viewIdToIndex.put(R.id.Pf, 7);
        viewIdToIndex.put(R.id.ns, 8);
        viewIdToIndex.put(R.id.Q7, 9);
        viewIdToIndex.put(R.id.u0, 10);
        viewIdToIndex.put(R.id.t0, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public RelativeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are one per entry in viewIdToIndex plus slot 0 for the root; the map's
        // largest index, 11, must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
    }
    private RelativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two plain Views come first from slots 11 and 10, then the Barrier from slot 6; the
        // two AppCompatButtons come from slots 9 and 8, so a view of another type at those ids
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (View) bindings[10]
            , (Barrier) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (AppCompatButton) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (AppCompatButton) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Always false: no observable field is tracked, so a field change never schedules a
        // rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
