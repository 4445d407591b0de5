/*
 * Supplies InfoRowBase with an ImageView and five TextViews from a row layout and keeps the
 * ConstraintLayout from slot 0 in its own field. mapBindings fills a 7-slot array, with ids in
 * slots 1 to 6. The constructor casts each slot, tags root with this binding and calls
 * invalidateAll. With no variables and no observed fields, each pass only zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class InfoRowBinding extends InfoRowBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Ids map to slots 1 through 6; the 7 passed to mapBindings adds slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.Ud, 1);
        viewIdMap.put(R.id.uy, 2);
        viewIdMap.put(R.id.Iv, 3);
        viewIdMap.put(R.id.Aw, 4);
        viewIdMap.put(R.id.Xp, 5);
        viewIdMap.put(R.id.tp, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public InfoRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private InfoRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The TextViews go in the order 6, 5, 3, 4, 2, not by slot, so the base's parameter order
        // decides which id lands in which field; its second parameter, for example, receives the
        // view mapped from R.id.tp.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Reports true for any variableId and keeps nothing, since no field here would hold the
        // value.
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
