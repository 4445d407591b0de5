/*
 * Binds a schedule detail screen: a ConstraintLayout root, thirty mapped views and one included
 * layout whose own binding, an ExtraContentBinding, becomes contentPanel. The includes table and
 * view-id map fill a 32-slot array, and the FeedCardBinding constructor receives the views. The
 * child binding is then registered so its changes reach this binding. Pending checks,
 * invalidation, the lifecycle owner and binding passes are all forwarded to contentPanel, so the
 * child stays in step with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.prinelix.toons.R;


public class ScheduleDetailBinding extends FeedCardBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The include table is sized like the binding array. Entry 0 says the root in slot 0
        // contains one include, known by the given name, whose binding goes into slot 1 and is
        // inflated from R.layout.r6.
        includedLayouts = new IncludedLayouts(32);
        includedLayouts.setIncludes(0, 
            new String[] {"schedule_maker_filled_layout"},
            new int[] {1},
            new int[] {R.layout.r6});
        viewIdMap = new SparseIntArray();
        // Mapped ids start at 2 because slot 0 is the root and slot 1 is the include. R.id.vg
        // takes slot 31, the last of 32.
        viewIdMap.put(R.id.yc, 2);
        viewIdMap.put(R.id.W0, 3);
        viewIdMap.put(R.id.d6, 4);
        viewIdMap.put(R.id.Tr, 5);
        viewIdMap.put(R.id.qm, 6);
        viewIdMap.put(R.id.Ms, 7);
        viewIdMap.put(R.id.qd, 8);
        viewIdMap.put(R.id.xd, 9);
        viewIdMap.put(R.id.m7, 10);
        viewIdMap.put(R.id.h0, 11);
        viewIdMap.put(R.id.i0, 12);
        viewIdMap.put(R.id.Pj, 13);
        viewIdMap.put(R.id.l7, 14);
        viewIdMap.put(R.id.g0, 15);
        viewIdMap.put(R.id.f0, 16);
        viewIdMap.put(R.id.g, 17);
        viewIdMap.put(R.id.O7, 18);
        viewIdMap.put(R.id.P7, 19);
        viewIdMap.put(R.id.g8, 20);
        viewIdMap.put(R.id.Mu, 21);
        viewIdMap.put(R.id.Qr, 22);
        viewIdMap.put(R.id.Tn, 23);
        viewIdMap.put(R.id.I4, 24);
        viewIdMap.put(R.id.yj, 25);
        viewIdMap.put(R.id.Ve, 26);
        viewIdMap.put(R.id.J4, 27);
        viewIdMap.put(R.id.rz, 28);
        viewIdMap.put(R.id.e, 29);
        viewIdMap.put(R.id.qz, 30);
        viewIdMap.put(R.id.vg, 31);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the included binding counts as pending
        // here.
        if (contentPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, separate from bit 0x1, which
                // onChangeExtraContent sets when the include changes. The child is invalidated
                // too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        contentPanel.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The child gets the same owner, so any LiveData it observes follows the parent's
        // lifecycle.
        contentPanel.setLifecycleOwner(lifecycle_owner);
    }

    public ScheduleDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includedLayouts, viewIdMap));
    }
    private ScheduleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, id 0, which the included binding occupies.
        // Casts follow the base parameter order, so slot 29 comes first and the include from slot
        // 1 is sixteenth.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (com.prinelix.novel.app.mobile.views.ContinuousRippleView) bindings[14]
            , (com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (ExtraContentBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[28]
            );
        // Must come after super, which assigns contentPanel. This makes the include part of this
        // binding.
        setContainedBinding(this.contentPanel);
        // constraintSub is slot 0. Its tag is only needed while mapping.
        this.constraintSub.setTag(null);
        // Slot 0 goes to the base class as constraintSub, so this class keeps no separate root
        // field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include registered by setContainedBinding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeExtraContent((ExtraContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExtraContent(ExtraContentBinding ExtraContent, int fieldId) {
        switch (fieldId) {
            // a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // OR-ing keeps any full-invalidation bit that is already set.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding that the change needs a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during the child's pass sets them again.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending work now, in the same pass, rather than on
        // its own schedule.
        executeBindingsOn(contentPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
