/*
 * Binds a layout of three FrameLayouts and a Lottie animation view. mapBindings fills a four-slot
 * array. All four views, the root in slot 0 included, go to the superclass, so this class keeps no
 * view field of its own. dirtyFlags marks a pending rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class LottieOverlayBinding2 extends LottieOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        // Slot 0 is reserved for the root, so the two frames take 1 and 2 and the animation takes
        // 3. The array size of 4 must stay one above the highest slot.
        viewIdIndex.put(R.id.lottie_overlay_first_frame, 1);
        viewIdIndex.put(R.id.lottie_overlay_second_frame, 2);
        viewIdIndex.put(R.id.lottie_overlay_animation, 3);
    }

    public LottieOverlayBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    private LottieOverlayBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The root (slot 0) is passed third, after the two inner frames. All three are
        // FrameLayouts, so swapping them would not fail a cast; it would point the superclass
        // fields at the wrong frames.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[0], (com.airbnb.lottie.LottieAnimationView) bindings[3]);
        // Clears the view tag on frameBottom before setRootTag stores this binding on the root
        // view.
        frameBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; requestRebind then schedules executeBindings to clear the
            // flag again.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
