/*
 * Concrete binding that maps a 38-slot view tree onto the fields of EpisodePlayerBinding and keeps
 * two included layouts in step with it. The static tables tell mapBindings where each view goes:
 * slots 2 and 3 hold the bindings of the two includes inside the view at slot 1, and slots 4 to 37
 * hold views found by id. After construction, mDirtyFlags drives rebinding: invalidateAll and the
 * field-change callbacks set bits under the object's lock, and executeBindings clears them and
 * runs the pending bindings of both included bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both included bindings, so the three
 * bindings are invalidated, queried and executed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class StoryPlayerBinding extends EpisodePlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The array size 38 must equal the count passed to mapBindings in the public constructor,
        // or slots 4 to 37 would not fit.
        includedLayouts = new ViewDataBinding.IncludedLayouts(38);
        // Both includes sit in the view at slot 1; the first include name goes to slot 2 with the
        // first layout and the second to slot 3 with the second layout, matching the
        // SummaryBinding and LottieCardBinding2 casts in the private constructor.
        includedLayouts.setIncludes(1,
            new String[] {"auto_load_rewarded_cta", "unlock_episode_view"},
            new int[] {2, 3},
            new int[] {R.layout.u, R.layout.l8});
        // Each id maps to a fixed slot from 4 to 37; the private constructor reads the same slot
        // numbers, so an entry changed here must be changed there too.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.L7, 4);
        viewsWithIds.put(R.id.J7, 5);
        viewsWithIds.put(R.id.ui, 6);
        viewsWithIds.put(R.id.F4, 7);
        viewsWithIds.put(R.id.jy, 8);
        viewsWithIds.put(R.id.ky, 9);
        viewsWithIds.put(R.id.ly, 10);
        viewsWithIds.put(R.id.ii, 11);
        viewsWithIds.put(R.id.Nm, 12);
        viewsWithIds.put(R.id.uy, 13);
        viewsWithIds.put(R.id.gw, 14);
        viewsWithIds.put(R.id.Xv, 15);
        viewsWithIds.put(R.id.Yv, 16);
        viewsWithIds.put(R.id.Wv, 17);
        viewsWithIds.put(R.id.Sn, 18);
        viewsWithIds.put(R.id.Rn, 19);
        viewsWithIds.put(R.id.Qn, 20);
        viewsWithIds.put(R.id.X7, 21);
        viewsWithIds.put(R.id.W7, 22);
        viewsWithIds.put(R.id.V7, 23);
        viewsWithIds.put(R.id.Ok, 24);
        viewsWithIds.put(R.id.P0, 25);
        viewsWithIds.put(R.id.A3, 26);
        viewsWithIds.put(R.id.C3, 27);
        viewsWithIds.put(R.id.Nk, 28);
        viewsWithIds.put(R.id.PD, 29);
        viewsWithIds.put(R.id.Mk, 30);
        viewsWithIds.put(R.id.QD, 31);
        viewsWithIds.put(R.id.tr, 32);
        viewsWithIds.put(R.id.sh, 33);
        viewsWithIds.put(R.id.Jw, 34);
        viewsWithIds.put(R.id.H, 35);
        viewsWithIds.put(R.id.rh, 36);
        viewsWithIds.put(R.id.qh, 37);
    }

    public StoryPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object array of 38 entries indexed by the
        // slots set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includedLayouts, viewsWithIds));
    }
    /**
     * Casts each slot into the superclass constructor argument of matching type, with slot 0 as
     * the root ConstraintLayout and slot 1 as the view holding the includes. A cast fails at
     * construction time if the inflated layout puts a different view type at a slot.
     */
    private StoryPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, numbered as onFieldChange expects: 0 is
        // includedHeader and 1 is includedBar. Slots 2 and 3 are included bindings, not
        // views.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[35]
            , (SummaryBinding) bindings[2]
            , (LottieCardBinding2) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.prinelix.novel.app.utils.SegmentedProgressBar) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            );
        // Registers each included binding as contained, so it is treated as part of this binding
        // rather than bound on its own.
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedBar);
        // Clears the tag that data binding left on the view during mapping, so the view's tag is
        // free again.
        this.rootLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Tags root with this binding so the root can be traced back to it.
        setRootTag(root);
        // Schedules the first bind; it also replaces the all-ones initial value of mDirtyFlags,
        // which the field initializer sets after the super call returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it has no variable behind it; it just marks that
                // something is pending, so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x4L;
        }
        includedBar.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, while the included bindings are asked outside it, so
        // the method returns true if any of the three has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the included bindings observing under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedBar.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries LottieCardBinding2 and slot 1 SummaryBinding, the same order as the 2
        // passed as local field count; any other localFieldId returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUnlockEpisodeView((LottieCardBinding2) object, fieldId);
            case 1 :
                return onChangeAutoLoadRewardedCta((SummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoLoadRewardedCta(SummaryBinding AutoLoadRewardedCta, int fieldId) {
        // Only fieldId 0 marks a change: for example, localFieldId 1 with fieldId 0 sets bit 0x2
        // and returns true, which asks the base class for a rebind; any other fieldId returns
        // false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUnlockEpisodeView(LottieCardBinding2 UnlockEpisodeView, int fieldId) {
        switch (fieldId) {
            case 0 :
                // Same pattern as the other handler but with bit 0x1, so the two changes stay
                // distinguishable in mDirtyFlags.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change arriving during
            // their execution sets its bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBar);
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): includedBar
        flag 2 (0x4L): null
    flag mapping end*/
}
