/*
 * Holds nine views of an inflated popup layout plus its root ConstraintLayout, with no variables
 * or expressions. mapBindings builds a ten-slot array. The private constructor passes slots 1 to 9
 * to the superclass and keeps slot 0 as the root. The dirty-flag long is all ones at first, 0x1
 * after the invalidateAll that ends construction, and zero once executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RewardedAdsSuccessV2PopupBinding extends EpisodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns the nine view ids to slots 1 through 9, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_top_container, 1);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_top_image, 2);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_content, 3);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_icon, 4);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_title, 5);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_bottom_container, 6);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_bottom_title, 7);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_bottom_subtitle, 8);
        viewIdMap.put(com.prinelix.toons.R.id.rewarded_popup_button, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RewardedAdsSuccessV2PopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine mapped ids plus the root at 0. The private constructor reads up to
        // bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private RewardedAdsSuccessV2PopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observed local fields. The arguments follow the superclass order, which
        // starts with slot 9, the Button, then slot 4. Three slots, 1, 6 and 3, are cast to
        // ConstraintLayout, so those ids must name ConstraintLayouts in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag left on the root view after lookup.
        this.rootLayout.setTag(null);
        // Sets this binding as the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used, written under the same lock executeBindings takes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero flags and false once a pass has reset them to zero.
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
     * No variable is kept; true is returned for any id and value.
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
     * Clears the flags; there is nothing else to evaluate.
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
