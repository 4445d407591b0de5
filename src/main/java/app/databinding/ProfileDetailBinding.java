/*
 * Binds a layout whose ConstraintLayout root holds twenty-nine child views. These are found
 * through an id-to-slot table and handed to BaseProfileDetailBinding in one fixed argument order,
 * while the root is kept in a private field. There are no variables or observed fields, so the
 * only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it under the same
 * lock, and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProfileDetailBinding extends BaseProfileDetailBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Every id gets its own slot, 1 through 29, with none repeated. The order of slots in this
        // table is not the order in which the constructor passes views on.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.prinelix.toons.R.id.hC, 1);
        viewIdMap.put(com.prinelix.toons.R.id.iC, 2);
        viewIdMap.put(com.prinelix.toons.R.id.Ek, 3);
        viewIdMap.put(com.prinelix.toons.R.id.pc, 4);
        viewIdMap.put(com.prinelix.toons.R.id.a9, 5);
        viewIdMap.put(com.prinelix.toons.R.id.Tm, 6);
        viewIdMap.put(com.prinelix.toons.R.id.jw, 7);
        viewIdMap.put(com.prinelix.toons.R.id.kw, 8);
        viewIdMap.put(com.prinelix.toons.R.id.lw, 9);
        viewIdMap.put(com.prinelix.toons.R.id.Go, 10);
        viewIdMap.put(com.prinelix.toons.R.id.Ho, 11);
        viewIdMap.put(com.prinelix.toons.R.id.Mo, 12);
        viewIdMap.put(com.prinelix.toons.R.id.Lo, 13);
        viewIdMap.put(com.prinelix.toons.R.id.No, 14);
        viewIdMap.put(com.prinelix.toons.R.id.Ko, 15);
        viewIdMap.put(com.prinelix.toons.R.id.zu, 16);
        viewIdMap.put(com.prinelix.toons.R.id.pw, 17);
        viewIdMap.put(com.prinelix.toons.R.id.Ns, 18);
        viewIdMap.put(com.prinelix.toons.R.id.Sm, 19);
        viewIdMap.put(com.prinelix.toons.R.id.nh, 20);
        viewIdMap.put(com.prinelix.toons.R.id.h6, 21);
        viewIdMap.put(com.prinelix.toons.R.id.zc, 22);
        viewIdMap.put(com.prinelix.toons.R.id.e6, 23);
        viewIdMap.put(com.prinelix.toons.R.id.g6, 24);
        viewIdMap.put(com.prinelix.toons.R.id.ek, 25);
        viewIdMap.put(com.prinelix.toons.R.id.c6, 26);
        viewIdMap.put(com.prinelix.toons.R.id.d6, 27);
        viewIdMap.put(com.prinelix.toons.R.id.jt, 28);
        viewIdMap.put(com.prinelix.toons.R.id.kt, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set at first. The constructor's invalidateAll narrows this to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ProfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 30 is the 29 table slots plus slot 0 for the root. Adding an id at slot 30
        // would need this raised to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }
    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot: the first is bindings[26], the last is bindings[2], and
        // slot 0 is not passed. Casts must match the view types in the layout, or construction
        // throws ClassCastException before invalidateAll runs.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the first rebind request comes only after every view field
        // and the root tag are set.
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
        // The lock pairs with invalidateAll and executeBindings, so a read of this long never sees
        // it half-written by another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored; the method always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class is given 0 local fields, so there are no observed objects and this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
