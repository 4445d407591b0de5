/*
 * Connects a layout with a ConstraintLayout root to the four view fields of ProfileBinding3, and
 * evaluates no data expressions. mapBindings fills a five-slot array. The private constructor
 * casts slots 1 to 4 into the superclass and keeps slot 0 as the root. invalidateAll then marks
 * the binding dirty and schedules a rebind. The dirty-bit field is shared by invalidateAll,
 * hasPendingBindings and executeBindings under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProfileHeaderBindingImpl extends ProfileBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * R.id.Xo is put last, at slot 4, yet is passed as the second ImageView, so the argument order
     * follows the superclass constructor and not this map.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Uo, 1);
        viewIdToIndex.put(R.id.ap, 2);
        viewIdToIndex.put(R.id.bp, 3);
        viewIdToIndex.put(R.id.Xo, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 must stay one above the highest slot, 4, or reading bindings[4] throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
