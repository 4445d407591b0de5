/*
 * Binds an inflated layout to the twelve child views that CardLayoutBinding declares. mapBindings
 * fills a 13-slot array from the view tree, the private constructor casts each slot and passes it
 * up, and the root ConstraintLayout in slot 0 stays in a private field. No variables or observable
 * fields exist, so binding reduces to one dirty bit that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ItemCardBinding4 extends CardLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 come from these ids; a new view needs both an entry here and a larger
        // array length in the constructor call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qe, 1);
        sViewsWithIds.put(R.id.Ov, 2);
        sViewsWithIds.put(R.id.j0, 3);
        sViewsWithIds.put(R.id.fE, 4);
        sViewsWithIds.put(R.id.nn, 5);
        sViewsWithIds.put(R.id.Kt, 6);
        sViewsWithIds.put(R.id.ym, 7);
        sViewsWithIds.put(R.id.p, 8);
        sViewsWithIds.put(R.id.Bh, 9);
        sViewsWithIds.put(R.id.Uv, 10);
        sViewsWithIds.put(R.id.bz, 11);
        sViewsWithIds.put(R.id.k4, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCardBinding4(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 equals slot 0 for the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: slot 8 comes first, slot 12 third as the
        // only TextView before slot 1's CardView. Reordering here without matching the superclass
        // parameters sends views to the wrong fields or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            );
        // initialize views

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to find the view, leaving the tag
        // free for other code.
        this.rootLayout.setTag(null);
        // set the root tag
        this.setRootTag(root);
        // Run last so the dirty bit is set only after every view field is assigned; the first
        // binding pass then clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any id and stores nothing, and reports every id as set.
        switch (variableId)
        {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId)
        {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
