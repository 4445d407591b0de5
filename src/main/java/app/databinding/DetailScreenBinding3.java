/*
 * Binds a screen layout with a ConstraintLayout root and thirty-one id-mapped views, including
 * circular avatars, a Lottie animation view, buttons, cards, frames and text. mapBindings fills a
 * 32-slot array: slot 0 is the root, and each id's slot comes from the static table. The
 * constructor casts each slot and passes it to the superclass in that constructor's own parameter
 * order, which differs from slot order. The layout has no variables, so the state is one dirty
 * flag, set at construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class DetailScreenBinding3 extends DetailBinding {

    /**
     * No included layouts: every view is found by id in this layout's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Id-to-slot table read by mapBindings; slots 1 to 31 are assigned here in sequence.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Kept here because the superclass constructor takes no root parameter.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each id must map to a slot whose view type matches the cast below. For example, R.id.dc
        // maps to slot 4, which is cast to Button.
        viewIdIndexes.put(R.id.hC, 1);
        viewIdIndexes.put(R.id.iC, 2);
        viewIdIndexes.put(R.id.gC, 3);
        viewIdIndexes.put(R.id.dc, 4);
        viewIdIndexes.put(R.id.Ek, 5);
        viewIdIndexes.put(R.id.pc, 6);
        viewIdIndexes.put(R.id.a9, 7);
        viewIdIndexes.put(R.id.Tm, 8);
        viewIdIndexes.put(R.id.lc, 9);
        viewIdIndexes.put(R.id.mc, 10);
        viewIdIndexes.put(R.id.kc, 11);
        viewIdIndexes.put(R.id.CC, 12);
        viewIdIndexes.put(R.id.Yb, 13);
        viewIdIndexes.put(R.id.nc, 14);
        viewIdIndexes.put(R.id.fc, 15);
        viewIdIndexes.put(R.id.ec, 16);
        viewIdIndexes.put(R.id.hc, 17);
        viewIdIndexes.put(R.id.gc, 18);
        viewIdIndexes.put(R.id.jc, 19);
        viewIdIndexes.put(R.id.ic, 20);
        viewIdIndexes.put(R.id.Sm, 21);
        viewIdIndexes.put(R.id.nh, 22);
        viewIdIndexes.put(R.id.h6, 23);
        viewIdIndexes.put(R.id.zc, 24);
        viewIdIndexes.put(R.id.e6, 25);
        viewIdIndexes.put(R.id.g6, 26);
        viewIdIndexes.put(R.id.ek, 27);
        viewIdIndexes.put(R.id.c6, 28);
        viewIdIndexes.put(R.id.d6, 29);
        viewIdIndexes.put(R.id.jt, 30);
        viewIdIndexes.put(R.id.kt, 31);
    }

    /**
     * Starts fully dirty at -1L; the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public DetailScreenBinding3(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 32 is one root slot plus the thirty-one table entries. An id missing from the layout
        // leaves its slot null, and the superclass then receives null for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 32, includedLayouts, viewIdIndexes));
    }

    private DetailScreenBinding3(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the eighth
        // argument is slot 4, the Button for R.id.dc, and the first is slot 28, a FrameLayout. A
        // layout view of another type fails its cast with ClassCastException.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[28],
                (TextView) bindings[29],
                (ImageView) bindings[25],
                (LottieAnimationView) bindings[26],
                (ImageView) bindings[23],
                (TextView) bindings[7],
                (Button) bindings[13],
                (Button) bindings[4],
                (ImageView) bindings[16],
                (CardView) bindings[15],
                (ImageView) bindings[18],
                (CardView) bindings[17],
                (ImageView) bindings[20],
                (CardView) bindings[19],
                (TextView) bindings[11],
                (CircularImageView) bindings[9],
                (TextView) bindings[10],
                (LinearLayout) bindings[14],
                (TextView) bindings[6],
                (FrameLayout) bindings[24],
                (FrameLayout) bindings[22],
                (TextView) bindings[27],
                (ImageView) bindings[5],
                (LinearLayout) bindings[21],
                (TextView) bindings[8],
                (FrameLayout) bindings[30],
                (TextView) bindings[31],
                (TextView) bindings[3],
                (CircularImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[12]);
        // Slot 0 is the root view that mapBindings was called on.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the marker tag mapBindings used, now that the root is found.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        // Schedules the first pass. Until then, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads share this lock, so a pass on one thread and invalidation on
        // another cannot interleave.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // No expressions to evaluate; resetting the flag to 0 makes hasPendingBindings return
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
