/*
 * Concrete binding for a ConstraintLayout root with six id-tagged children: two images, a text
 * view, a plain view, a FrameLayout and a RecyclerView. The constructor resolves them through the
 * id table and passes them to the superclass in its parameter order, then tags the root and
 * requests the first rebind. With no variables or observed fields, the dirty flag is the only
 * state, and executeBindings merely resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProfileHeaderBindingImpl2 extends RecyclerListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.i7, 1);
        sViewsWithIds.put(R.id.Ba, 2);
        sViewsWithIds.put(R.id.y4, 3);
        sViewsWithIds.put(R.id.jx, 4);
        sViewsWithIds.put(R.id.dx, 5);
        sViewsWithIds.put(R.id.d, 6);
    }

    private final ConstraintLayout mboundView0;

    public ProfileHeaderBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus six ids. This count must stay above the largest slot
        // number in the table, so adding an id means raising it too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so any view type at that id fits. The other casts throw
        // ClassCastException at construction if the layout's view type at that id changes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (android.view.View) bindings[1]
                , (ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
