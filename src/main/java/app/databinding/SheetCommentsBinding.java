/*
 * Binds a sheet whose slot 0 is a CoordinatorLayout and whose slot 1 is a ConstraintLayout
 * containing three included layouts, each with its own child binding. Construction links the three
 * children to this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to all three children. onFieldChange turns a change in
 * local field 0, 1 or 2 into dirty bit 0x1, 0x2 or 0x4, while invalidateAll uses bit 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SheetCommentsBinding extends MainScreenBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The 12 is the total slot count. setIncludes says the view in slot 1 contains three
        // include tags, whose bindings go into slots 2, 3 and 4 with the listed layouts in that
        // order.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1, 
            new String[] {"layout_empty_comment", "layout_comment_list_shimmer", "layout_add_comment"},
            new int[] {2, 3, 4},
            new int[] {com.prinelix.toons.R.layout.layout_empty_comment,
                com.prinelix.toons.R.layout.layout_comment_list_shimmer,
                com.prinelix.toons.R.layout.layout_add_comment});
        // Plain views take slots 5 through 11, after the root views and included bindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.prinelix.toons.R.id.comments_header_image, 5);
        viewIdMap.put(com.prinelix.toons.R.id.comments_title, 6);
        viewIdMap.put(com.prinelix.toons.R.id.comments_divider, 7);
        viewIdMap.put(com.prinelix.toons.R.id.comments_recycler_view, 8);
        viewIdMap.put(com.prinelix.toons.R.id.comments_top_view, 9);
        viewIdMap.put(com.prinelix.toons.R.id.comments_group, 10);
        viewIdMap.put(com.prinelix.toons.R.id.comments_loader, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SheetCommentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 and 1 for the two root-level layouts, 2 to 4 for the includes, and 5 to
        // 11 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private SheetCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 declares three observed local fields, matching the three cases in onFieldChange.
        // Slot 2 (layout_empty_comment) is cast to IconTitleBinding, slot 3 (the shimmer) to
        // CommentListShimmerBinding and slot 4 (layout_add_comment) to FormFieldsBinding. Each
        // cast must match the binding class built for that layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (FormFieldsBinding) bindings[4]
            , (IconTitleBinding) bindings[2]
            , (CommentListShimmerBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this binding the container of each child, so a rebind that a child requests is
        // routed through this binding.
        setContainedBinding(this.formFields);
        setContainedBinding(this.iconTitle);
        setContainedBinding(this.commentShimmer);
        // Clears the lookup tags on both root-level views: slot 0 through the superclass field and
        // slot 1 through rootLayout.
        this.coordinatorLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x8, which is above the three child-change bits, then invalidates every child
     * before requesting this binding's own pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        iconTitle.invalidateAll();
        commentShimmer.invalidateAll();
        formFields.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first and then each child in turn. It returns true if any of
     * them has work, so an idle parent with a dirty shimmer child still reports pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iconTitle.hasPendingBindings()) {
            return true;
        }
        if (commentShimmer.hasPendingBindings()) {
            return true;
        }
        if (formFields.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Hands the same owner to every child so that observers in the included layouts follow this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iconTitle.setLifecycleOwner(lifecycleOwner);
        commentShimmer.setLifecycleOwner(lifecycleOwner);
        formFields.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Dispatches by local field id, 0 to 2, casting object to the type each handler takes. Any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAddCommentChanged((CommentListShimmerBinding) object, fieldId);
            case 1 :
                return onShimmerChanged((IconTitleBinding) object, fieldId);
            case 2 :
                return onEmptyCommentChanged((FormFieldsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0 and returns true so that a rebind follows. Any other
     * fieldId leaves the flags alone and returns false.
     */
    private boolean onAddCommentChanged(CommentListShimmerBinding AddCommentLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to local field 1 with bit 0x2. If field 0 and field 1 both change
     * before a pass, the flags read 0x3.
     */
    private boolean onShimmerChanged(IconTitleBinding Shimmer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2 sets bit 0x4, so a change in all three fields before a pass gives 0x7.
     */
    private boolean onEmptyCommentChanged(FormFieldsBinding EmptyComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags before running each child's pending bindings. A change reported while a
     * child runs therefore sets a new bit and stays pending.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(iconTitle);
        executeBindingsOn(commentShimmer);
        executeBindingsOn(formFields);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
