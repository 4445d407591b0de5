/*
 * Binds a layout whose root is a ScrollView holding an image, two text views and a button.
 * mapBindings places each view in the slot given by the static table, and the constructor passes
 * them to the superclass in its parameter order while keeping the ScrollView privately. The layout
 * defines no variables, so the state is a single dirty flag. invalidateAll sets it and requests a
 * pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ScrollViewBinding extends ItemCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps four view ids to slots 1 to 4 of the array mapBindings returns; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.U, 1);
        sViewsWithIds.put(R.id.kj, 2);
        sViewsWithIds.put(R.id.y6, 3);
        sViewsWithIds.put(R.id.b7, 4);
    }

    /**
     * Kept locally because the superclass constructor takes only the four child views.
     */
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Starts fully dirty; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScrollViewBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 slots: root plus four ids. Any id missing from the layout yields a null slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScrollViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Superclass order differs from slot order. For example, R.id.y6 maps to slot 3 and is
        // passed second as a TextView, and R.id.b7 maps to slot 4 and is passed third as a Button.
        // A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (Button) bindings[4],
                (TextView) bindings[2]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Removes the marker tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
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
        synchronized (this) {
            // Nonzero until executeBindings runs after the latest invalidateAll.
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
        // With nothing to bind, the pass just marks the binding clean under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
