/*
 * Maps a card layout with six id-tagged views and a ConstraintLayout root onto the fields of
 * ItemBannerBinding. mapBindings fills a seven-slot array, with slot 0 as the root kept here in
 * rootLayout and slots 1 to 6 from sViewsWithIds. The private constructor casts the six child
 * slots in the superclass's parameter order. With no variables bound, mDirtyFlags alone tracks
 * whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class EpisodeCardBinding2 extends ItemBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.Ot, 1);
        sViewsWithIds.put(R.id.iu, 2);
        sViewsWithIds.put(R.id.Yt, 3);
        sViewsWithIds.put(R.id.ua, 4);
        sViewsWithIds.put(R.id.fy, 5);
        sViewsWithIds.put(R.id.Pq, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EpisodeCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EpisodeCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are taken out of numeric order to match the superclass parameters: slot 4 becomes
        // the first argument, a TextView, and slot 1 the third, a FrameLayout.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[3], (androidx.cardview.widget.CardView) bindings[2], (android.view.View) bindings[5]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag after mapping removes the layout marker that mapBindings read;
        // setRootTag then puts this binding on the root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Non-zero while bindings are pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
