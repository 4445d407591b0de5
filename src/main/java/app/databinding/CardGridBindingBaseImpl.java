/*
 * Finds the twenty-six tagged views of card_grid_base by their binding_N tags, casts each to its
 * superclass field type and stores them through the superclass constructor. The tags are then
 * cleared and the root is linked to this binding. The first rebind is scheduled from the
 * constructor. Since the layout has no variables, each rebind only clears a single dirty flag
 * under the object lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.card_grid_base: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_26 in the order of the constructor. The layout sets no variables.
 */
public class CardGridBindingBaseImpl extends CardGridBindingBase {
    private long mDirtyFlags = -1L;

    public CardGridBindingBaseImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 27 is the root plus tags binding_1 to binding_26. It must be at least one
        // above the highest tag index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, null));
    }

    private CardGridBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 9 and 11 to 20 are cast to plain View and accept any view. Slots 1 to 5 need
        // ImageViews, 10 a TextView, 21 to 25 ProgressBars and 26 a FrameLayout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (ProgressBar) bindings[21]
            , (ProgressBar) bindings[22]
            , (ProgressBar) bindings[23]
            , (ProgressBar) bindings[24]
            , (ProgressBar) bindings[25]
            , (FrameLayout) bindings[26]
            );
        // Each element that is a View has its plain tag nulled, the root at slot 0 included, so no
        // binding_N marker stays on the tree.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Scheduling the first pass here means hasPendingBindings stays true until that pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock, but the request is made outside it, so no lock is held
        // while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so this stores nothing and still reports success for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This is the only place the flag returns to 0, so hasPendingBindings turns false only
        // after a pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
