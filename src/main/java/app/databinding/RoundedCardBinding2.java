/*
 * Binds a layout whose CardView root holds a RoundedImageView and a FrameLayout. mapBindings finds
 * them by id and passes them to the superclass constructor. The layout has no variables, so the
 * state is one dirty flag guarded by the object's lock. The constructor sets it through
 * invalidateAll and requests a pass, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prinelix.toons.R;

public class RoundedCardBinding2 extends RoundedCardBinding {

    /**
     * No included layouts; views are found by id or as the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.Fo goes to slot 1 and R.id.Lu to slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.Fo, 1);
        sViewsWithIds.put(R.id.Lu, 2);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public RoundedCardBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots for root, image and frame. A missing id leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoundedCardBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 1 is cast to RoundedImageView, slot 0 (the root) to CardView and slot 2 to
        // FrameLayout. Views of other types throw ClassCastException.
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (CardView) bindings[0],
                (FrameLayout) bindings[2]
        );
        // Clears the marker tag on the superclass's card view, which mapBindings used to find it.
        this.card.setTag(null);
        // Makes this binding retrievable through DataBindingUtil.getBinding(root).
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
        // True from construction or invalidateAll until a pass clears the flag.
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
        // Nothing to bind; the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
