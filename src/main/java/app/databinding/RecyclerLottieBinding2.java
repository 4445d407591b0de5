/*
 * Binds a FrameLayout root that holds a LottieAnimationView and a CustomRecyclerView, found
 * through a two-entry id-to-slot table and passed to CustomRecyclerBinding. No variables are
 * bound. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerLottieBinding2 extends CustomRecyclerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.prinelix.toons.R.id.Zy, 1);
        viewIdMap.put(com.prinelix.toons.R.id.hb, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RecyclerLottieBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slot 0 for the FrameLayout root and slots 1 and 2 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private RecyclerLottieBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view comes first, from slot 2, and the animation view second, from slot 1,
        // the reverse of the table's order.
        super(bindingComponent, root, 0
            , (com.prinelix.novel.app.mobile.views.CustomRecyclerView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        // Only the flag is cleared. After this, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
