/*
 * Wraps a layout whose root is a CardView holding an image and a FrameLayout, with nothing to
 * bind. mapBindings fills three slots. All three go to the superclass, and slot 0, the card, is
 * then reached through the inherited imageCard field, so there is no separate root field. The
 * dirty flags move from all ones to 0x1 during construction and to zero after a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShowLikeItemBinding extends ThumbnailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the image id to slot 1 and the frame id to slot 2. The card root occupies slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.show_image, 1);
        viewIdMap.put(com.prinelix.toons.R.id.show_like_frame, 2);
    }

    public ShowLikeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root card and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ShowLikeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is image (slot 1), card (slot 0), frame (slot 2), following the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The root is cleared through imageCard because the card at slot 0 is the root itself.
        this.imageCard.setTag(null);
        // Stores this binding on the root view so it can be found from the card.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the single flag bit 0x1 and then requests a rebind.
     */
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

    /**
     * No variable is kept; the method returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
