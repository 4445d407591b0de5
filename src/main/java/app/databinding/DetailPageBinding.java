/*
 * Connects a screen layout with eleven id-tagged child views plus its root to the fields declared
 * in RecyclerScreenBinding. The public constructor has mapBindings walk the root and fill a
 * twelve-slot array, with slot 0 for the root and slots 1 to 11 for the ids below. The private
 * constructor casts each slot and passes the views up in the superclass's order. Nothing else is
 * bound, so mDirtyFlags is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class DetailPageBinding extends RecyclerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot number, and the super call reads slots in its own parameter
        // order, for example slot 4 second and slot 8 third.
        sViewsWithIds.put(R.id.Q8, 1);
        sViewsWithIds.put(R.id.wC, 2);
        sViewsWithIds.put(R.id.FE, 3);
        sViewsWithIds.put(R.id.Dc, 4);
        sViewsWithIds.put(R.id.vf, 5);
        sViewsWithIds.put(R.id.zy, 6);
        sViewsWithIds.put(R.id.jy, 7);
        sViewsWithIds.put(R.id.Ec, 8);
        sViewsWithIds.put(R.id.sy, 9);
        sViewsWithIds.put(R.id.RD, 10);
        sViewsWithIds.put(R.id.rf, 11);
    }

    public DetailPageBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the eleven mapped ids plus slot 0 for the root, so adding an id above means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root layout is held by the inherited field
        this.contentLayout.setTag(null);
        // setRootTag stores this binding on the root so it can later be found from that view;
        // invalidateAll then marks it dirty and schedules the first pass.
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
            mDirtyFlags = 0;
        }
    }
    // Non-zero while bindings are pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
