/*
 * Holds eight views of a schedule item layout, including a CardView and an image, plus its root
 * ConstraintLayout, and binds no variables. mapBindings fills nine slots. The private constructor
 * passes slots 1 to 8 to the superclass and keeps slot 0 as the root. One dirty-flag long records
 * pending work: all ones at first, 0x1 after construction calls invalidateAll, and zero after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScheduleWidgetIndividualComponentCategoryFirstBinding extends CardItemBinding8 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the eight view ids to slots 1 through 8. The root keeps slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_frame, 1);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_card, 2);
        viewIdMap.put(com.prinelix.toons.R.id.show_image, 3);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_title, 4);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_tag_frame, 5);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_tag_text, 6);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_label_frame, 7);
        viewIdMap.put(com.prinelix.toons.R.id.schedule_item_label_text, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScheduleWidgetIndividualComponentCategoryFirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are enough for the highest mapped index, 8, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private ScheduleWidgetIndividualComponentCategoryFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 declares no observed local fields. The superclass takes the views in its own
        // order, starting with slot 7 and ending with slot 2, the CardView, so reordering the
        // casts would put views into the wrong superclass fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root after lookup.
        this.rootLayout.setTag(null);
        // Records this binding as the root's tag for later lookup from the view.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and requests the first pass.
        invalidateAll();
    }

    /**
     * Sets bit 0x1 under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever the flags are nonzero, for example 0x1 right after
     * construction.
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
     * Stores nothing; any variable id gets true back.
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
     * A pass only resets the flags to zero.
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
