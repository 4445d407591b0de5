/*
 * Binds an inflated layout to the views RecyclerBinding3 declares, including the root. mapBindings
 * builds a 13-slot array, and unlike most bindings the private constructor passes slot 0, the root
 * ConstraintLayout, up to the superclass instead of keeping a private field. Nothing is bound to
 * data, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ListScreenBinding4 extends RecyclerBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve ids fill slots 1 to 12; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Q8, 1);
        sViewsWithIds.put(R.id.wC, 2);
        sViewsWithIds.put(R.id.Vi, 3);
        sViewsWithIds.put(R.id.Dc, 4);
        sViewsWithIds.put(R.id.vf, 5);
        sViewsWithIds.put(R.id.zy, 6);
        sViewsWithIds.put(R.id.jy, 7);
        sViewsWithIds.put(R.id.Ec, 8);
        sViewsWithIds.put(R.id.sy, 9);
        sViewsWithIds.put(R.id.RD, 10);
        sViewsWithIds.put(R.id.hw, 11);
        sViewsWithIds.put(R.id.rf, 12);
    }

    public ListScreenBinding4(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 is the twelve ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The sixth argument is slot 0, the root; slot 12 is the only RecyclerView and slot 1 is
        // taken as a plain View, so it accepts any class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            );
        // initialize views

        this.contentLayout.setTag(null);
        // set the root tag
        this.setRootTag(root);
        // Called after the superclass has received all views, so the first rebind sees every field
        // set.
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
        // Returns true for every id though no variable is stored.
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
            // Nothing is bound, so clearing the flag is the whole pass and no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
