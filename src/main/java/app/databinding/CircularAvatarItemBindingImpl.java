/*
 * Binds a ConstraintLayout root with six located children and passes them up to
 * CircularProfileBinding: an ImageView, a FrameLayout, three TextViews and a CircularImageView.
 * The public constructor collects the views with mapBindings; the private one stores the root,
 * clears its tag and schedules a first rebind. mDirtyFlags is the only state. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under a lock on this object,
 * and no view is written during a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CircularAvatarItemBindingImpl extends CircularProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ee, 1);
        sViewsWithIds.put(R.id.GC, 2);
        sViewsWithIds.put(R.id.N7, 3);
        sViewsWithIds.put(R.id.Db, 4);
        sViewsWithIds.put(R.id.OC, 5);
        sViewsWithIds.put(R.id.fk, 6);
    }

    public CircularAvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 gives slot 0 to the root and slots 1 to 6 to the ids in sViewsWithIds. For
        // example, R.id.GC maps to 2, so the view with that id lands in bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CircularAvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order (3, 4, 1, 6, 2, 5). bindings[2] is cast
        // to CircularImageView, so the view with R.id.GC has to be of that type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
