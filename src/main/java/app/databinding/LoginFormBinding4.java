/*
 * Binds an inflated layout to the seventeen child views LoginFormBinding3 declares, among them
 * text inputs, buttons and a Lottie animation. mapBindings returns an 18-slot array from the view
 * tree; the private constructor casts each slot and passes it up, and the root ConstraintLayout in
 * slot 0 is kept in rootLayout5. No variables or observed fields exist, so the dirty-flag methods
 * only record whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class LoginFormBinding4 extends LoginFormBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seventeen ids fill slots 1 to 17; slot 0 stays the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.By, 1);
        sViewsWithIds.put(R.id.W0, 2);
        sViewsWithIds.put(R.id.fa, 3);
        sViewsWithIds.put(R.id.ca, 4);
        sViewsWithIds.put(R.id.da, 5);
        sViewsWithIds.put(R.id.Al, 6);
        sViewsWithIds.put(R.id.yl, 7);
        sViewsWithIds.put(R.id.Ld, 8);
        sViewsWithIds.put(R.id.Ex, 9);
        sViewsWithIds.put(R.id.vc, 10);
        sViewsWithIds.put(R.id.Zh, 11);
        sViewsWithIds.put(R.id.Nn, 12);
        sViewsWithIds.put(R.id.Nc, 13);
        sViewsWithIds.put(R.id.qi, 14);
        sViewsWithIds.put(R.id.pi, 15);
        sViewsWithIds.put(R.id.ri, 16);
        sViewsWithIds.put(R.id.oi, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    public LoginFormBinding4(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 is the seventeen ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 first, slot 1
        // last. Pairs such as slots 4 and 7 (TextInputEditText), 3 and 6 (TextInputLayout) or 10
        // and 11 (Button) share a type, so swapping them compiles but binds the wrong view. Other
        // casts, such as slot 13 to LottieAnimationView, throw ClassCastException if the layout
        // holds another class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.Button) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            );
        // initialize views

        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it to locate the view.
        this.rootLayout5.setTag(null);
        // set the root tag
        this.setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock used by invalidateAll and executeBindings, so the answer
            // reflects the latest write from any thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId)
        {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the 0 observed-field count given to super; no field change
        // triggers a rebind.
        switch(localFieldId)
        {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
