/*
 * Concrete binding for a card layout that maps the inflated views into slots, passes them to its
 * ProfileBinding4 parent and tracks pending work in a dirty flag word. Construction ends with
 * invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings later only
 * clears the flag, because it has nothing to set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class CircularCardBindingImpl extends ProfileBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root
     * card.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.GC, 1);
        sViewsWithIds.put(R.id.OC, 2);
        sViewsWithIds.put(R.id.hk, 3);
        sViewsWithIds.put(R.id.ik, 4);
        sViewsWithIds.put(R.id.Yb, 5);
    }

    private final CardView cardRoot0;

    public CircularCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CircularCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: for example, slot 5 is passed first as a
        // Button, and slot 1 (id GC) is passed fourth as the CircularImageView.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (CircularImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardRoot0 = (CardView) bindings[0];
        this.cardRoot0.setTag(null);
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

    /**
     * Returns true while dirtyFlags is nonzero, for example right after construction when it holds
     * 1, until executeBindings resets it.
     */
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
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1, and 0 means
     * no bindings are pending.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
