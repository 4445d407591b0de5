/*
 * Holds references to nine views of an inflated layout and its root ConstraintLayout, and binds no
 * variables. The public constructor fills a ten-slot array with mapBindings. The private
 * constructor passes slots 1 to 9 to the superclass and keeps slot 0 as the root. The only state
 * is one dirty-flag long: it is all ones at first, 0x1 after the invalidateAll that ends
 * construction, and zero after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRowSignUpPasswordBinding extends LoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to the slot mapBindings fills for it, here 1 through 9. Slot 0 is not in
     * the map and holds the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_header, 1);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_back, 2);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_input_layout, 3);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_input, 4);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_error, 5);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_title, 6);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_button, 7);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_progress_frame, 8);
        viewIdMap.put(com.prinelix.toons.R.id.sign_up_password_loader, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Sizes the array at 10, one slot per mapped id plus the root, because the private constructor
     * reads indices up to 9.
     */
    public ActivityRowSignUpPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private ActivityRowSignUpPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no local fields are observed, which matches
        // onFieldChange declining every report. The casts follow the superclass parameter order
        // rather than slot order, so slot 2 comes first and slot 9 second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding reads to find it
        // again.
        setRootTag(root);
        // Runs after the field initializer, so it turns the all-ones starting flags into 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set: 0x1 after invalidateAll gives true, and 0 after
     * executeBindings gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables; nothing is stored, and true is returned for any id or value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the flags to zero under the same lock
     * invalidateAll takes.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
