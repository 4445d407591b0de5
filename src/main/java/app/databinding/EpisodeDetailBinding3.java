/*
 * Binds a layout with no data variables or observed fields. The root and 27 views found by id are
 * collected into one slot array and passed to the base class as typed views. After that, only a
 * pending-rebind flag is kept. invalidateAll sets bit 0x1 and requests a rebind,
 * hasPendingBindings reports any nonzero value, and executeBindings just resets it to zero, each
 * under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class EpisodeDetailBinding3 extends EpisodeDetailBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot mapBindings uses for that id. Slot 0 is reserved for the root, so
        // the ids fill slots 1 to 27 and the array needs 28 entries.
        sViewsWithIds.put(R.id.hC, 1);
        sViewsWithIds.put(R.id.iC, 2);
        sViewsWithIds.put(R.id.gC, 3);
        sViewsWithIds.put(R.id.dc, 4);
        sViewsWithIds.put(R.id.Ek, 5);
        sViewsWithIds.put(R.id.pc, 6);
        sViewsWithIds.put(R.id.b9, 7);
        sViewsWithIds.put(R.id.Tm, 8);
        sViewsWithIds.put(R.id.Tp, 9);
        sViewsWithIds.put(R.id.Sp, 10);
        sViewsWithIds.put(R.id.Up, 11);
        sViewsWithIds.put(R.id.a9, 12);
        sViewsWithIds.put(R.id.Qp, 13);
        sViewsWithIds.put(R.id.jk, 14);
        sViewsWithIds.put(R.id.Rp, 15);
        sViewsWithIds.put(R.id.pw, 16);
        sViewsWithIds.put(R.id.Sm, 17);
        sViewsWithIds.put(R.id.nh, 18);
        sViewsWithIds.put(R.id.h6, 19);
        sViewsWithIds.put(R.id.zc, 20);
        sViewsWithIds.put(R.id.e6, 21);
        sViewsWithIds.put(R.id.g6, 22);
        sViewsWithIds.put(R.id.ek, 23);
        sViewsWithIds.put(R.id.c6, 24);
        sViewsWithIds.put(R.id.d6, 25);
        sViewsWithIds.put(R.id.jt, 26);
        sViewsWithIds.put(R.id.kt, 27);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Begins as -1, with every bit set, so pending bindings are reported even before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public EpisodeDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks root's view tree once and returns 28 entries: the root at index 0 and
        // each listed view at its mapped slot. For example, the view with R.id.hC goes to index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private EpisodeDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 0 local fields, then the views in the base constructor's parameter order rather
        // than slot order, so slot 24 comes first and slot 1 second to last. Each cast must match
        // the view's real type in the layout, or a ClassCastException ends construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the binding library reads while mapping views. setRootTag then records
        // this binding on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores both arguments and returns true for every variableId. Nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
