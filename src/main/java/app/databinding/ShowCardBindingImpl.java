/*
 * Concrete binding for a layout with no variables or observed fields. The public constructor
 * gathers the ConstraintLayout root and five views found by id into a six-slot array and passes
 * all six, reordered, to CardItemBinding11. invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear the single flag 0x1, so a rebind leaves every view as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.prinelix.toons.R;

public class ShowCardBindingImpl extends  CardItemBinding11 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.ui, 1);
        sViewsWithIds.put(R.id.S1, 2);
        sViewsWithIds.put(R.id.Vh, 3);
        sViewsWithIds.put(R.id.zd, 4);
        sViewsWithIds.put(R.id.A8, 5);
    }

    public ShowCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above. A smaller count would leave slot 5 outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShowCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 2, 5, 4, 3, 1, 0, so its parameter order,
        // not the slot numbers, decides which view each field gets. Slot 0, the ConstraintLayout
        // root, is passed last.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.footerLayout.setTag(null);
        // Attaches this binding to root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // The all-ones field initializer runs after super(...) returns and before this body, so
        // this call leaves mDirtyFlags at 0x1 until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so a new instance reports pending bindings
                // until it has executed once.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered for observation, so nothing can
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flag under the lock shared with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
