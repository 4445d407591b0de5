/*
 * Collects twelve child views of a screen layout, among them a RecyclerView, a Button and several
 * image and text views, and hands them to ListScreenBinding. The ConstraintLayout from slot 0
 * stays in rootLayout here. mapBindings fills a 13-slot array from viewIdMap and the slot 0 tag,
 * and the constructor casts every slot, registers the binding on root and calls invalidateAll. No
 * variables or observed fields exist, so the later executeBindings pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class MainScreenBinding extends ListScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 12 take one id each, from R.id.By at 1 to R.id.ft at 12; slot 0 is left to
        // the tagged view.
        viewIdMap.put(R.id.By, 1);
        viewIdMap.put(R.id.nj, 2);
        viewIdMap.put(R.id.Fx, 3);
        viewIdMap.put(R.id.Ac, 4);
        viewIdMap.put(R.id.zb, 5);
        viewIdMap.put(R.id.W6, 6);
        viewIdMap.put(R.id.gh, 7);
        viewIdMap.put(R.id.SC, 8);
        viewIdMap.put(R.id.Cr, 9);
        viewIdMap.put(R.id.Q8, 10);
        viewIdMap.put(R.id.K2, 11);
        viewIdMap.put(R.id.ft, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private MainScreenBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order: the first is slot 11, a
        // LinearLayout, and the last is slot 8. Slot 10 is cast only to View, so any view type
        // fits there.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.Button) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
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
