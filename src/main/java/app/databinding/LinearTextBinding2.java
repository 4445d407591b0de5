/*
 * Binds a layout with a LinearLayout root to three text views and one image view located by id.
 * mapBindings walks the root's tree into a five-slot array. The private constructor forwards slots
 * 3, 2, 1 and 4 in that order to the superclass, keeps slot 0 as mboundView0, tags the root and
 * forces a first rebind. There are no bound variables or watched fields, so executeBindings
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class LinearTextBinding2 extends TwoTextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Cg, 1);
        viewIdToIndex.put(R.id.E2, 2);
        viewIdToIndex.put(R.id.D2, 3);
        viewIdToIndex.put(R.id.lm, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LinearTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If a listed id is missing from the tree, its slot stays null and that null is what the
        // superclass receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private LinearTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing the flag under the binding's own lock matches hasPendingBindings and
        // executeBindings, which read and clear it under the same lock.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
