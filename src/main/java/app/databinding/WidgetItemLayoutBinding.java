/*
 * Holds ten views of a widget item layout, among them a RecyclerView, a page indicator and a
 * shimmer frame, plus its root ConstraintLayout, with no variables. mapBindings fills eleven
 * slots. The private constructor passes slots 1 to 10 to the superclass and keeps slot 0 as the
 * root. The dirty-flag long starts all ones, becomes 0x1 when construction calls invalidateAll,
 * and becomes zero after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WidgetItemLayoutBinding extends CarouselBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the ten view ids slots 1 through 10, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_space, 1);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_image, 2);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_icon, 3);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_frame, 4);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_shimmer, 5);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_title, 6);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_subtitle, 7);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_end_image, 8);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_recycler_view, 9);
        viewIdMap.put(com.prinelix.toons.R.id.widget_item_page_indicator, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WidgetItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the highest mapped index, 10, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    private WidgetItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields. The superclass order begins with slot 9, the
        // RecyclerView, and places slot 10, the page indicator, seventh. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.rd.PageIndicatorView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.Space) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root view after lookup.
        this.rootLayout.setTag(null);
        // Records this binding as the root's tag so it can be fetched from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, under the lock, before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag value counts as pending, and zero after a pass does not.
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
     * Stores nothing and returns true for any variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are observed, so every change report is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate; a pass only resets the flags to zero.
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
