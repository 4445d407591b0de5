/*
 * Binds a layout whose CardView root holds a RoundedImageView, a plain View and an ImageView.
 * mapBindings finds these by id, and the constructor passes them to the superclass while keeping
 * the root card privately. No variables or expressions exist, so a dirty flag set at construction
 * and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prinelix.toons.R;

public class RoundedCardImageBinding extends AvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns R.id.Ov to slot 1, R.id.Pv to slot 2 and R.id.D4 to slot 3, leaving slot 0 for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.Ov, 1);
        sViewsWithIds.put(R.id.Pv, 2);
        sViewsWithIds.put(R.id.D4, 3);
    }

    /**
     * Held here because the superclass constructor receives only the three child views.
     */
    @NonNull
    private final CardView mboundView0;

    /**
     * -1L marks every bit dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RoundedCardImageBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 slots: root plus three ids. An id absent from the layout gives a null slot, which the
        // superclass receives as null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoundedCardImageBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the superclass order: slot 3 as ImageView, slot 1 as RoundedImageView,
        // slot 2 as View. A view of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (RoundedImageView) bindings[1],
                (View) bindings[2]
        );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the marker tag that identified the root to mapBindings.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings is true.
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
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The pass has no expressions to apply, so it only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
