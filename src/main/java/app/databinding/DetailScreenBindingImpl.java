/*
 * Concrete binding for a layout rooted at a ConstraintLayout with fourteen id-tagged views: text
 * views, images, progress bars, a card, and linear and relative layouts. The constructor maps them
 * through the static id table, casts each slot into the superclass constructor and tags the root
 * with this binding. A dirty flag guarded by the binding's own lock records pending rebinds. With
 * no variables, executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class DetailScreenBindingImpl extends DetailScreenBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slot numbers 1 to 14 must stay unique and below the
     * array size of 15 passed in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.qe, 1);
        sViewsWithIds.put(R.id.Ba, 2);
        sViewsWithIds.put(R.id.On, 3);
        sViewsWithIds.put(R.id.Gn, 4);
        sViewsWithIds.put(R.id.Un, 5);
        sViewsWithIds.put(R.id.lr, 6);
        sViewsWithIds.put(R.id.FC, 7);
        sViewsWithIds.put(R.id.Qa, 8);
        sViewsWithIds.put(R.id.aD, 9);
        sViewsWithIds.put(R.id.Dk, 10);
        sViewsWithIds.put(R.id.Ur, 11);
        sViewsWithIds.put(R.id.Ka, 12);
        sViewsWithIds.put(R.id.za, 13);
        sViewsWithIds.put(R.id.ey, 14);
    }

    private final ConstraintLayout mboundView0;

    public DetailScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DetailScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass parameter list exactly; for example, slot 13
        // goes first and slot 9 goes last. Several slots are TextViews, so swapping two of them
        // compiles yet hands the wrong views to the superclass.
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (ImageView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[10]
                , (ProgressBar) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write visible to hasPendingBindings and executeBindings if they run
        // on another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: right after construction the flag is 1, so this returns true until
        // executeBindings has run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
