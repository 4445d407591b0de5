/*
 * Fills PromoCardBinding's seven view fields (a Button, a ConstraintLayout, an ImageView and four
 * TextViews) from one walk of a FrameLayout-rooted layout. No values are bound into those views. A
 * single dirty flag is the whole state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class PromoCardBindingImpl extends PromoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // These ids fill slots 1 to 7 of the eight that mapBindings allocates; slot 0 is the root
        // FrameLayout.
        viewIdMap.put(R.id.E8, 1);
        viewIdMap.put(R.id.SA, 2);
        viewIdMap.put(R.id.Qf, 3);
        viewIdMap.put(R.id.Sz, 4);
        viewIdMap.put(R.id.Tz, 5);
        viewIdMap.put(R.id.Mz, 6);
        viewIdMap.put(R.id.x3, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * -1 sets every bit, so the binding reads as pending until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public PromoCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private PromoCardBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 7 comes first because the casts follow PromoCardBinding's constructor parameters,
        // not the slot numbers. Each cast throws ClassCastException if the view at that id has
        // another type.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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
