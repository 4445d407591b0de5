/*
 * Builds a thirty-two-slot binding for a scrolling screen that holds three included layouts
 * alongside its own views. The constructor maps the tree, registers each included binding as
 * contained, and clears the tags of the views found by tag. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding first and then on the three
 * children in the same order. Field changes from a child set one dirty bit per child, while
 * invalidateAll uses a fourth bit of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public class ReadLaterPlayerBinding extends ReadLaterPlayerBindingBase  {

    /** The form its callers use: the layout's binding, typed as this class. */
    @NonNull
    public static ReadLaterPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the base inflate returns a different subclass of
        // ReadLaterPlayerBindingBase.
        return (ReadLaterPlayerBinding) ReadLaterPlayerBindingBase.inflate(inflater);
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Sized for the same 32 slots as mapBindings. setIncludes attaches the three layouts to
        // the view in slot 1, placing their bindings in slots 3, 4 and 5 in the order the names
        // and layout ids are listed.
        includes = new ViewDataBinding.IncludedLayouts(32);
        includes.setIncludes(1,
            new String[] {"read_later_ui_layout", "rv_ads_cta", "auto_play_cta_layout"},
            new int[] {3, 4, 5},
            new int[] {R.layout.N5, R.layout.q6, R.layout.v});
    }
        static {
            // Fills slot 2 and slots 6 to 31. Slots 0 and 1 have no id entry, and slots 3 to 5
            // hold included bindings.
            viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.Hj, 2);
        viewsWithIds.put(R.id.ye, 6);
        viewsWithIds.put(R.id.Ih, 7);
        viewsWithIds.put(R.id.Oe, 8);
        viewsWithIds.put(R.id.fB, 9);
        viewsWithIds.put(R.id.YA, 10);
        viewsWithIds.put(R.id.JA, 11);
        viewsWithIds.put(R.id.vd, 12);
        viewsWithIds.put(R.id.ej, 13);
        viewsWithIds.put(R.id.dB, 14);
        viewsWithIds.put(R.id.CA, 15);
        viewsWithIds.put(R.id.f4, 16);
        viewsWithIds.put(R.id.Yf, 17);
        viewsWithIds.put(R.id.xq, 18);
        viewsWithIds.put(R.id.av, 19);
        viewsWithIds.put(R.id.Zj, 20);
        viewsWithIds.put(R.id.eB, 21);
        viewsWithIds.put(R.id.ag, 22);
        viewsWithIds.put(R.id.FA, 23);
        viewsWithIds.put(R.id.Rf, 24);
        viewsWithIds.put(R.id.GA, 25);
        viewsWithIds.put(R.id.ID, 26);
        viewsWithIds.put(R.id.gA, 27);
        viewsWithIds.put(R.id.hA, 28);
        viewsWithIds.put(R.id.iA, 29);
        viewsWithIds.put(R.id.x3, 30);
        viewsWithIds.put(R.id.q9, 31);
    }

    /**
     * All bits set at first. After construction the value is 0x8, and executeBindings sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    public ReadLaterPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots, matching both the includes table and the highest id slot, 31, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewsWithIds));
    }
    private ReadLaterPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3: fields 0, 1 and 2 are recommendationLayout, rvAdsCta and autoPlayCta,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 3
            , (RvAdsCtaBinding) bindings[4]
            , (AutoPlayCtaLayoutBinding) bindings[5]
            , (Button) bindings[30]
            , (ImageView) bindings[16]
            , (Button) bindings[31]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[24]
            , (ImageView) bindings[17]
            , (ImageView) bindings[22]
            , (RelativeLayout) bindings[7]
            , (ConstraintLayout) bindings[13]
            , (View) bindings[2]
            , (ShapeableImageView) bindings[20]
            , (ConstraintLayout) bindings[1]
            , (ReadLaterUiLayoutBinding) bindings[3]
            , (RecyclerView) bindings[18]
            , (NestedScrollView) bindings[0]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (ImageView) bindings[29]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (View) bindings[26]
        );
        // Marking each child as contained lets a rebind that the child requests go through this
        // binding instead of running on its own.
        this.setContainedBinding(this.rvAdsCta);
        this.setContainedBinding(this.autoPlayCta);
        // readLaterLayout and scrollView are not in viewsWithIds, so mapBindings finds them by tag.
        // The tag is cleared once they are found.
        this.readLaterLayout.setTag(null);
        // Registered after the ad and auto-play children, though all three registrations complete
        // before invalidateAll.
        this.setContainedBinding(this.recommendationLayout);
        // The NestedScrollView in slot 0 is the root, and its tag is cleared before setRootTag
        // stores this binding on root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three child bits, 0x1, 0x2 and 0x4, so a full invalidation
                // can be told apart from a single child's change.
                dirtyFlags = 0x8L;
        }
        // Each child is invalidated too, so a full refresh reaches the included layouts as well as
        // this binding.
        this.recommendationLayout.invalidateAll();
        this.rvAdsCta.invalidateAll();
        this.autoPlayCta.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only if this binding's own flags are clear. The first pending
        // child returns true.
        if (recommendationLayout.hasPendingBindings()) {
            return true;
        }
        if (rvAdsCta.hasPendingBindings()) {
            return true;
        }
        if (autoPlayCta.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 match the three children. Any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onReadLaterChange((ReadLaterUiLayoutBinding) object, fieldId);
            case 1 :
                return onRvAdsCtaChange((RvAdsCtaBinding) object, fieldId);
            case 2 :
                return onAutoPlayCtaChange((AutoPlayCtaLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field 0 of the included layout counts; it ORs in 0x1 and returns true to request a
     * rebind.
     */
    private boolean onReadLaterChange(ReadLaterUiLayoutBinding ReadLater, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field 0 of the ad binding ORs in 0x2. For example, after a change here and one from the
     * auto-play child, dirtyFlags is 0x6.
     */
    private boolean onRvAdsCtaChange(RvAdsCtaBinding RvAdsCta, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field 0 of the auto-play binding ORs in 0x4. Other field ids are ignored and return false.
     */
    private boolean onAutoPlayCtaChange(AutoPlayCtaLayoutBinding AutoPlayCta, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change raised during a child's
            // rebind sets a fresh bit rather than being lost.
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings so the included layouts catch up in
        // the same pass.
        executeBindingsOn(recommendationLayout);
        executeBindingsOn(rvAdsCta);
        executeBindingsOn(autoPlayCta);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The parent is set first, then each child gets the same owner, so observed data in the
        // included layouts follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        recommendationLayout.setLifecycleOwner(lifecycleOwner);
        rvAdsCta.setLifecycleOwner(lifecycleOwner);
        autoPlayCta.setLifecycleOwner(lifecycleOwner);
    }
}
