/*
 * Binds a LinearLayout root that embeds another layout through an include, and keeps the included
 * BaseItemBinding in step with this one. The constructor maps four slots (the root, the included
 * binding, and the views with ids R.id.wC and R.id.vf) and passes the last three to
 * HeaderFrameBinding. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner are
 * all forwarded to includedHeader as well. mDirtyFlags uses 0x1 for a change reported by the
 * included binding and 0x2 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.prinelix.toons.R;

public class VideoFeedBindingImpl extends  HeaderFrameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots; only slot 0, the root, declares an include.
        sIncludes = new IncludedLayouts(4);
        // The include named video_show_feed_item_row inside the root is inflated from R.layout.S8,
        // and its binding is stored in slot 1, which the constructor casts to BaseItemBinding.
        sIncludes.setIncludes(0, 
            new String[] {"video_show_feed_item_row"},
            new int[] {1},
            new int[] {R.layout.S8});
        sViewsWithIds = new SparseIntArray();
        // The plain views take slots 2 and 3, after the include in slot 1.
        sViewsWithIds.put(R.id.wC, 2);
        sViewsWithIds.put(R.id.vf, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public VideoFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4: 0 root, 1 included binding, 2 R.id.wC, 3 R.id.vf.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because local field 0 is the included binding, whose changes arrive
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (BaseItemBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks includedHeader as contained in this binding, so a rebind it requests is forwarded
        // here and then run through executeBindingsOn.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        // The field initializer has already run at this point, so this call sets mDirtyFlags to
        // 0x2 and invalidates the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept separate from the 0x1 that onVideoRowChanged ORs in. Plain
                // assignment replaces any pending 0x1, since the full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding before scheduling, so its own flags are already set
        // when executeBindingsOn runs it.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding follows the same lifecycle as this
        // one.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 holds the included binding, hence the cast. Any other id returns
                // false, and no rebind is requested.
                return onVideoRowChanged((BaseItemBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 means the whole included binding changed
    private boolean onVideoRowChanged(BaseItemBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding to request a rebind. Any other fieldId
                // returns false and leaves the flags untouched.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so a change that
            // arrives during the pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass as this one.
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
