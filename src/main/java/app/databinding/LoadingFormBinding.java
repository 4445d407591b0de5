/*
 * Wires a fourteen-slot form layout into LoginFormBinding2. That layout has text inputs, their
 * wrapping input layouts, a loading button, an image and a frame. The constructor maps the view
 * tree, passes thirteen views up in the base class's parameter order, and then keeps the
 * LinearLayout root. A single dirty bit marks a pending rebind, and clearing it is all that
 * executeBindings does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kusu.loadingbutton.LoadingButton;
import com.prinelix.toons.R;

public class LoadingFormBinding extends LoginFormBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        
        // Slots 1 to 13 come from these ids. Slot 0, the root, is found by mapBindings without an
        // entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.b4, 1);
        viewsWithIds.put(R.id.cb, 2);
        viewsWithIds.put(R.id.a4, 3);
        viewsWithIds.put(R.id.U3, 4);
        viewsWithIds.put(R.id.T3, 5);
        viewsWithIds.put(R.id.X3, 6);
        viewsWithIds.put(R.id.W3, 7);
        viewsWithIds.put(R.id.S3, 8);
        viewsWithIds.put(R.id.db, 9);
        viewsWithIds.put(R.id.R3, 10);
        viewsWithIds.put(R.id.f8, 11);
        viewsWithIds.put(R.id.Q4, 12);
        viewsWithIds.put(R.id.Z3, 13);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit is set at first; the constructor's invalidateAll then leaves only 0x1.
     */
    private long dirtyFlags = -1L;

    public LoadingFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private LoadingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. For example, R.id.R3 lands in slot 10 and is
        // passed first as a TextInputEditText. R.id.Z3 lands in slot 13 and is passed seventh, as
        // the LoadingButton.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[10]
            , (LinearLayout) bindings[8]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (LoadingButton) bindings[13]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[11]
            , (ImageView) bindings[2]
            , (TextInputLayout) bindings[9]
        );
        // Slot 0 is the root, cast to LinearLayout. This throws ClassCastException if the inflated
        // root is another view type.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the one bit this binding tracks.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Stays true between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Stores nothing and returns true for any variable id.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the switch has no cases and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind; no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
