/*
 * Binds a FrameLayout root holding a RoundedImageView and two TextViews for AvatarCardBinding2.
 * The constructor maps the tree into four slots, passes the three views on, tags the root and
 * requests a first pass. There are no variables, so that pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import com.prinelix.toons.R;


public class RoundedImageBinding extends AvatarCardBinding2  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ids take slots 1 to 3 and the root takes slot 0, which gives the size 4 used by
        // mapBindings.
        viewIdMap.put(R.id.Fw, 1);
        viewIdMap.put(R.id.Gw, 2);
        viewIdMap.put(R.id.Ew, 3);
    }

    // views
    private final FrameLayout root;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The value is ignored and true is returned for any id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public RoundedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private RoundedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from the slots: the TextView in slot 3 comes first, then the
        // RoundedImageView in slot 1, then the TextView in slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to super), so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
