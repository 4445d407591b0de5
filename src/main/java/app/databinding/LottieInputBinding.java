/*
 * Binds an eleven-slot ConstraintLayout layout to TextInputFormBinding. The ten mapped views
 * include a TextInputLayout with its TextInputEditText, a LottieAnimationView, a Button and
 * several TextViews. mapBindings fills the array from VIEW_ID_MAP. The private constructor then
 * hands the slots to the superclass in that class's parameter order, keeps the root, tags it and
 * schedules a rebind. The dirtyFlags lifecycle is the only behaviour, and rebinding touches no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LottieInputBinding extends TextInputFormBinding {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The ids fill slots 1 through 10 in the order listed. For example, R.id.By lands in slot
        // 1, passed as the LinearLayout, and R.id.Nc fills slot 10, cast to LottieAnimationView.
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.By, 1);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.W0, 2);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.di, 3);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.fa, 4);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.ca, 5);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Ld, 6);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.JB, 7);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Zh, 8);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Nn, 9);
        VIEW_ID_MAP.put(com.prinelix.toons.R.id.Nc, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LottieInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private LottieInputBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 2 comes first
        // and slot 1 ninth. If this list drifts from the map, a cast throws ClassCastException
        // when the types differ, or silently swaps views when they share a type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is only needed during mapping, so it is cleared here.
        this.rootLayout.setTag(null);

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
            // This reads the flag under the lock that invalidateAll and executeBindings use when
            // writing it.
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
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
