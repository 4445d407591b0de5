/*
 * Connects a layout with a ConstraintLayout root to the view fields of ChapterItemBinding, with no
 * data expressions to evaluate. mapBindings walks the view tree into a nine-slot array, with the
 * root at 0 and eight identified children at 1 to 8. The private constructor casts each slot and
 * passes them on in the order the superclass constructor takes them. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-bit field: invalidating marks it and
 * schedules a rebind, and executing only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class DetailBindingImpl extends ChapterItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers follow the order of the puts, not the order of the superclass arguments. For
     * example, R.id.iu goes to slot 1, which is passed sixth, as the CardView.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.iu, 1);
        viewIdToIndex.put(R.id.Yt, 2);
        viewIdToIndex.put(R.id.tu, 3);
        viewIdToIndex.put(R.id.Hu, 4);
        viewIdToIndex.put(R.id.E7, 5);
        viewIdToIndex.put(R.id.d9, 6);
        viewIdToIndex.put(R.id.jk, 7);
        viewIdToIndex.put(R.id.fq, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine is the highest mapped slot, 8, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view found at that slot; a view of another type at
        // R.id.E7, slot 5, would throw ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[2]
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
