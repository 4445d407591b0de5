/*
 * Wires eleven views of an inflated card layout into ActionCardBase without binding any data into
 * them. The constructor gets the views from mapBindings, passes them to the base in its parameter
 * order, registers this binding on root and schedules one pass. dirtyFlags is the only state; the
 * dirty-flag methods read and write it under the instance lock, and executeBindings only clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ActionCardBinding extends ActionCardBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Maps each view id to its slot in the bindings array, running from 1 to 10; slot 0 is
        // absent here, so its view is placed by its binding tag rather than by an id.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.og, 1);
        viewIdMap.put(R.id.V4, 2);
        viewIdMap.put(R.id.If, 3);
        viewIdMap.put(R.id.V6, 4);
        viewIdMap.put(R.id.cg, 5);
        viewIdMap.put(R.id.aB, 6);
        viewIdMap.put(R.id.UA, 7);
        viewIdMap.put(R.id.P2, 8);
        viewIdMap.put(R.id.ZA, 9);
        viewIdMap.put(R.id.Kf, 10);
    }

    private long dirtyFlags = -1;

    public ActionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the ten mapped slots plus slot 0; an index in viewIdMap must stay below
        // it to fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ActionCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type in the inflated layout or construction throws
        // ClassCastException. The 0 tells the base that no observable fields are tracked, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the binding tag on rootContainer, leaving that view's tag free for other use.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
