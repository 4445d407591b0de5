/*
 * Binds the library screen, a FrameLayout-rooted layout with 29 binding slots, four of which hold
 * nested bindings for included layouts. The constructor registers the four as contained bindings.
 * Invalidation, pending checks, execution and the lifecycle owner then fan out from here to
 * toolbarHeader, sectionHeader, profileHeader and footer in that fixed order. Change reports from
 * the nested bindings arrive through onFieldChange, which sets one bit per nested binding in
 * dirtyFlags. executeBindings clears all bits and then runs each nested binding's pending work;
 * the screen binds no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinelix.toons.R;

public class LibraryScreenBinding extends HomeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        // Sized 29 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The view in slot 1 hosts two includes whose bindings land in slots 4 and 5. The three
        // arrays are parallel, so entry i of each describes the same include.
        sIncludes.setIncludes(1, 
            new String[] {"my_library_cta_animation", "login_library_layout"},
            new int[] {4, 5},
            new int[] {com.prinelix.toons.R.layout.Z3, com.prinelix.toons.R.layout.N3});
        // The view in slot 2 hosts one include, bound into slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"add_to_stories_empty_cta"},
            new int[] {6},
            new int[] {com.prinelix.toons.R.layout.m});
        // The view in slot 3 hosts one include, bound into slot 7.
        sIncludes.setIncludes(3, 
            new String[] {"community_comments_layout"},
            new int[] {7},
            new int[] {com.prinelix.toons.R.layout.t0});
        // Plain views found by id take slots 8 to 28, after the root (0), the include hosts (1-3)
        // and the nested bindings (4-7).
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.hj, 8);
        sViewIds.put(R.id.n0, 9);
        sViewIds.put(R.id.tc, 10);
        sViewIds.put(R.id.fh, 11);
        sViewIds.put(R.id.lv, 12);
        sViewIds.put(R.id.Pl, 13);
        sViewIds.put(R.id.Ql, 14);
        sViewIds.put(R.id.Gr, 15);
        sViewIds.put(R.id.ox, 16);
        sViewIds.put(R.id.ix, 17);
        sViewIds.put(R.id.G1, 18);
        sViewIds.put(R.id.Lr, 19);
        sViewIds.put(R.id.xi, 20);
        sViewIds.put(R.id.Cy, 21);
        sViewIds.put(R.id.e1, 22);
        sViewIds.put(R.id.I0, 23);
        sViewIds.put(R.id.UC, 24);
        sViewIds.put(R.id.J0, 25);
        sViewIds.put(R.id.aE, 26);
        sViewIds.put(R.id.ij, 27);
        sViewIds.put(R.id.ih, 28);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    // bits 0-3 mark changes in the included bindings, bit 4 a full invalidation
    private long dirtyFlags = -1L;
    public LibraryScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root, three include hosts, four nested bindings and 21 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewIds));
    }
    private LibraryScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids this binding observes, matching the four cases in
        // onFieldChange. Nested bindings come from slots 4 to 7 but are passed in the superclass's
        // argument order.
        super(bindingComponent, root, 4
            , (app.databinding.ActionButtonBinding) bindings[4]
            , (app.databinding.ActionRowBinding4) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (app.databinding.LoadingListBinding) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (app.databinding.DualTextBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.prinelix.novel.app.mobile.ui.BannerViewV2) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            );
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this binding rather than being scheduled on their own.
        setContainedBinding(this.toolbarHeader);
        setContainedBinding(this.profileHeader);
        // These include hosts were tagged for mapping; clearing the tags leaves the live views
        // untagged.
        this.contentLayout.setTag(null);
        setContainedBinding(this.footer);
        this.coordinator.setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(this.sectionHeader);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit; the nested bindings are invalidated on
                // their own just below.
                dirtyFlags = 0x10L;
        }
        toolbarHeader.invalidateAll();
        sectionHeader.invalidateAll();
        profileHeader.invalidateAll();
        footer.invalidateAll();
        // Runs after the nested bindings are invalidated; as their container, this binding is
        // where their requests end up.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as soon as any bit is set, including a single nested-change bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, a nested binding that has its own pending work still makes this
        // binding pending. Checks stop at the first nested binding that reports true.
        if (toolbarHeader.hasPendingBindings()) {
            return true;
        }
        if (sectionHeader.hasPendingBindings()) {
            return true;
        }
        if (profileHeader.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the value is ignored and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 each map to one nested binding; any other id marks nothing and
        // returns false. For example, id 2 with field id 0 sets bit 0x4 and returns true, meaning
        // a rebind is needed. Id 2 with field id 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onCommentsChanged((app.databinding.DualTextBinding) object, fieldId);
            case 1 :
                return onCtaChanged((app.databinding.ActionRowBinding4) object, fieldId);
            case 2 :
                return onLoginChanged((app.databinding.LoadingListBinding) object, fieldId);
            case 3 :
                return onToolbarChanged((app.databinding.ActionButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCommentsChanged(app.databinding.DualTextBinding object, int fieldId) {
        // Only field id 0, the id data binding uses for a change to the whole object, sets a bit;
        // any other field id is ignored.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCtaChanged(app.databinding.ActionRowBinding4 object, int fieldId) {
        // Same rule as above, recorded in bit 0x2.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoginChanged(app.databinding.LoadingListBinding object, int fieldId) {
        // Same rule, recorded in bit 0x4.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarChanged(app.databinding.ActionButtonBinding object, int fieldId) {
        // Same rule, recorded in bit 0x8.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the nested bindings run, so a change they report while
            // executing sets a fresh bit instead of being wiped.
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs a nested binding's pending work immediately, in the same order
        // used by invalidateAll.
        executeBindingsOn(toolbarHeader);
        executeBindingsOn(sectionHeader);
        executeBindingsOn(profileHeader);
        executeBindingsOn(footer);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed to each nested binding so their observers follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHeader.setLifecycleOwner(lifecycleOwner);
        sectionHeader.setLifecycleOwner(lifecycleOwner);
        profileHeader.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }
}
