/*
 * Holds fifteen views of an inflated layout plus its root ConstraintLayout, with no variables or
 * expressions. mapBindings fills a sixteen-slot array. The private constructor hands slots 1 to 15
 * to the superclass in that class's parameter order, and slot 0 becomes the root. A single
 * dirty-flag long tracks whether a pass is pending: all ones at first, 0x1 once invalidateAll ends
 * construction, and zero after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AutoReadCoachMarkLayoutBinding extends ProfileHeaderBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each of the fifteen view ids its own slot, 1 to 15. Slot 0 is kept for the root, so no
     * id maps to it.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_container, 1);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_frame, 2);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_content, 3);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_animation, 4);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_animation_text, 5);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_image, 6);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_progress, 7);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_icon, 8);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_title, 9);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_subtitle, 10);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_text_layout, 11);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_message, 12);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_description, 13);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_bottom_frame, 14);
        viewIdMap.put(com.prinelix.toons.R.id.coach_mark_background, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The array size of 16 must cover the highest mapped slot, 15, plus the root at 0. A smaller
     * size would fail when the private constructor reads bindings[15].
     */
    public AutoReadCoachMarkLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }
    private AutoReadCoachMarkLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. The argument order is the superclass's: slot 1
        // goes first, slot 8 second, and slot 15, cast to TopCropImageView, ninth. Each cast has
        // to match the view type found in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.prinelix.novel.app.utils.TopCropImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag left on the root view after lookup.
        this.rootLayout.setTag(null);
        // Registers this binding as the root's tag so it can later be found from the view.
        setRootTag(root);
        // The field initializer has already set every bit, so this narrows the flags to 0x1 and
        // requests the first pass.
        invalidateAll();
    }

    /**
     * Uses a single bit, 0x1, set under the lock on this, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flags are read under the lock; any nonzero value, such as 0x1, counts as pending.
     */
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
     * Nothing is stored for any variable id, and the result is true whatever is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are observed here, so the answer is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; after a pass, hasPendingBindings returns false until the next
     * invalidateAll.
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
