/*
 * Gives ProfileHeaderBinding two ImageViews, a ShapeableImageView, a ProgressBar and two
 * AppCompatTextViews, with the ConstraintLayout from slot 0, and binds no data into them.
 * mapBindings places the six id-mapped views in slots 1 to 6. The constructor casts them in the
 * base's parameter order, registers the binding on root and marks it dirty, and executeBindings
 * later just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ShapedAvatarBinding extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.Ni, 1);
        viewIdMap.put(R.id.Oi, 2);
        viewIdMap.put(R.id.Ri, 3);
        viewIdMap.put(R.id.Qi, 4);
        viewIdMap.put(R.id.Mi, 5);
        viewIdMap.put(R.id.Pi, 6);
    }

    private long dirtyFlags = -1;

    public ShapedAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the six ids from viewIdMap plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ShapedAvatarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 must be a ShapeableImageView and slots 3 and 4 must be AppCompatTextViews; slot 4
        // is passed before slot 3, so the base gets the view mapped from R.id.Qi first.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.profileContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock and then asks for a rebind, which runs
        // executeBindings later rather than inside this call.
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
