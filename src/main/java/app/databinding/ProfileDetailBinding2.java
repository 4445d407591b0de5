/*
 * Binds a layout of a ConstraintLayout root and thirty identified views (text and image views,
 * circular images, a rating bar, a card, frames, linear layouts and a Lottie animation) to
 * ProfileDetailBaseBinding, with no data variables. The public constructor lets mapBindings fill
 * slots by sViewsWithIds, and the private one casts each slot to the type its superclass parameter
 * expects. mDirtyFlags, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings, which writes no view. So hasPendingBindings is true only between those two
 * calls.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinelix.toons.R;

public class ProfileDetailBinding2 extends ProfileDetailBaseBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Values cover slots 1 to 30 once each, and slot 0 is the root, giving the 31 passed to
     * mapBindings. Adding a view means a new slot, a larger count and a matching constructor
     * argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.C2, 12);
        sViewsWithIds.put(R.id.jw, 7);
        sViewsWithIds.put(R.id.ek, 26);
        sViewsWithIds.put(R.id.c6, 27);
        sViewsWithIds.put(R.id.kw, 8);
        sViewsWithIds.put(R.id.b9, 5);
        sViewsWithIds.put(R.id.Tm, 6);
        sViewsWithIds.put(R.id.pp, 16);
        sViewsWithIds.put(R.id.iC, 2);
        sViewsWithIds.put(R.id.Go, 10);
        sViewsWithIds.put(R.id.g6, 25);
        sViewsWithIds.put(R.id.jk, 17);
        sViewsWithIds.put(R.id.Ek, 3);
        sViewsWithIds.put(R.id.e6, 24);
        sViewsWithIds.put(R.id.rp, 13);
        sViewsWithIds.put(R.id.a9, 15);
        sViewsWithIds.put(R.id.nh, 21);
        sViewsWithIds.put(R.id.hC, 1);
        sViewsWithIds.put(R.id.kt, 30);
        sViewsWithIds.put(R.id.qp, 14);
        sViewsWithIds.put(R.id.lw, 9);
        sViewsWithIds.put(R.id.h6, 22);
        sViewsWithIds.put(R.id.Sm, 20);
        sViewsWithIds.put(R.id.d6, 28);
        sViewsWithIds.put(R.id.zc, 23);
        sViewsWithIds.put(R.id.pc, 4);
        sViewsWithIds.put(R.id.pw, 19);
        sViewsWithIds.put(R.id.sp, 18);
        sViewsWithIds.put(R.id.B2, 11);
        sViewsWithIds.put(R.id.jt, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileDetailBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ProfileDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 11 as an AppCompatRatingBar and the last is slot 2 as a
        // TextView; each of slots 1 to 30 appears exactly once, and a type that doesn't match the
        // inflated view throws ClassCastException.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatRatingBar) bindings[11],
                (android.widget.TextView) bindings[12], (android.widget.FrameLayout) bindings[27],
                (android.widget.TextView) bindings[28], (android.widget.ImageView) bindings[24],
                (com.airbnb.lottie.LottieAnimationView) bindings[25], (android.widget.ImageView) bindings[22],
                (android.widget.LinearLayout) bindings[15], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4], (android.widget.FrameLayout) bindings[23],
                (android.widget.FrameLayout) bindings[21], (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[17], (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[20], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[16],
                (android.widget.ImageView) bindings[14], (androidx.cardview.widget.CardView) bindings[13],
                (android.widget.TextView) bindings[18], (android.widget.FrameLayout) bindings[29],
                (android.widget.TextView) bindings[30], (android.widget.FrameLayout) bindings[7],
                (com.mikhaellopez.circularimageview.CircularImageView) bindings[8], (android.widget.TextView) bindings[9],
                (android.widget.ImageView) bindings[19], (com.mikhaellopez.circularimageview.CircularImageView) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first rebind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; bit 0 is the one set here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
