/*
 * Binds a card item layout that has no variables and no observed fields, so binding only clears a
 * dirty flag. The public constructor walks the inflated tree once through mapBindings. The private
 * one casts each filled slot to its view type, hands the views to the superclass, clears the
 * root's tag and records this binding on the root. dirtyFlags is shared with invalidateAll,
 * hasPendingBindings and executeBindings under the instance lock, so a binding is pending from
 * construction until its first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CardItemBinding6 extends ItemCardBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven ids
     * take slots 1 to 7.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.qe, 1);
        sViewIds.put(R.id.Ov, 2);
        sViewIds.put(R.id.j0, 3);
        sViewIds.put(R.id.Kt, 4);
        sViewIds.put(R.id.Uv, 5);
        sViewIds.put(R.id.bz, 6);
        sViewIds.put(R.id.K0, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long dirtyFlags = -1L;
    public CardItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids above, so adding an id here also needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private CardItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments are passed in the superclass's
        // order, not slot order. A view whose type no longer matches its cast, such as slot 1 not
        // being a CardView, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings locates the root by its tag; clearing it leaves the live view without that
        // tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared for this layout, so the value is not stored and true comes
        // back for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the only work, and it is what makes hasPendingBindings turn
            // false.
            this.dirtyFlags = 0;
        }
    }
}
