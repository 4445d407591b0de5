/*
 * Binds a layout with a ConstraintLayout root to a LottieAnimationView, a RecyclerView, an
 * ImageView and two FrameLayouts, each found by id. mapBindings builds a six-slot array, with the
 * root at index 0 and the five ids at indexes 1 to 5. The private constructor casts the slots into
 * the superclass's parameter order. The binding has no variables, so after the first rebind
 * request dirtyFlags simply returns to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public class LottieRecyclerBinding2 extends RecyclerLottieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.By, 1);
        viewIdToIndex.put(R.id.I7, 2);
        viewIdToIndex.put(R.id.oC, 3);
        viewIdToIndex.put(R.id.A7, 4);
        viewIdToIndex.put(R.id.z7, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LottieRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private LottieRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, from R.id.z7, goes first as the animation view; slots 1 and 3, both
        // FrameLayouts, are passed fourth and fifth, so swapping those two ids in the map would
        // swap the fields without any cast error.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[5]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Returns false for every field, since no observable field is registered and a change
        // never marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
