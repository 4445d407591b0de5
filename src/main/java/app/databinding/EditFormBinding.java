/*
 * Binds a layout of a root plus 39 identified views to the typed fields of AccountFormBinding,
 * with no data variables. The public constructor gathers the views into a 40-slot array via
 * mapBindings, with sViewsWithIds choosing each view's slot. The private constructor then casts
 * each slot to the type its superclass parameter expects. A single long, mDirtyFlags, guarded by
 * the instance lock, records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinelix.toons.R;

public class EditFormBinding extends AccountFormBinding {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view resource ids to their slot in the bindings array; slot 0 is kept for the root, and
     * the values below cover slots 1 to 39 once each, matching the 40 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.zy, 2);
        sViewsWithIds.put(R.id.N9, 32);
        sViewsWithIds.put(R.id.T9, 28);
        sViewsWithIds.put(R.id.F9, 30);
        sViewsWithIds.put(R.id.Hn, 38);
        sViewsWithIds.put(R.id.q7, 27);
        sViewsWithIds.put(R.id.Jc, 18);
        sViewsWithIds.put(R.id.J9, 37);
        sViewsWithIds.put(R.id.Kc, 17);
        sViewsWithIds.put(R.id.Sk, 21);
        sViewsWithIds.put(R.id.E9, 29);
        sViewsWithIds.put(R.id.D9, 31);
        sViewsWithIds.put(R.id.W9, 23);
        sViewsWithIds.put(R.id.Tb, 19);
        sViewsWithIds.put(R.id.y9, 11);
        sViewsWithIds.put(R.id.B9, 13);
        sViewsWithIds.put(R.id.Q9, 7);
        sViewsWithIds.put(R.id.K9, 35);
        sViewsWithIds.put(R.id.U9, 24);
        sViewsWithIds.put(R.id.W, 16);
        sViewsWithIds.put(R.id.x9, 10);
        sViewsWithIds.put(R.id.r4, 4);
        sViewsWithIds.put(R.id.L9, 36);
        sViewsWithIds.put(R.id.Bn, 5);
        sViewsWithIds.put(R.id.C9, 14);
        sViewsWithIds.put(R.id.Bi, 20);
        sViewsWithIds.put(R.id.P9, 9);
        sViewsWithIds.put(R.id.y7, 3);
        sViewsWithIds.put(R.id.Or, 39);
        sViewsWithIds.put(R.id.R9, 8);
        sViewsWithIds.put(R.id.V0, 1);
        sViewsWithIds.put(R.id.An, 6);
        sViewsWithIds.put(R.id.r7, 25);
        sViewsWithIds.put(R.id.s7, 26);
        sViewsWithIds.put(R.id.M9, 34);
        sViewsWithIds.put(R.id.A9, 15);
        sViewsWithIds.put(R.id.V9, 22);
        sViewsWithIds.put(R.id.O9, 33);
        sViewsWithIds.put(R.id.w9, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The slot array is built first and forwarded, because a this(...) call must be the first
     * statement and the array is needed for the super call.
     */
    public EditFormBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order, not slot number, decides which superclass field receives each view; for
        // example slot 16 is cast to TextView and passed first. A cast that doesn't match the
        // inflated view throws ClassCastException during construction.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[16], (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[27],
                (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[26], (android.widget.ImageView) bindings[3],
                (android.widget.EditText) bindings[12], (android.widget.LinearLayout) bindings[10], (android.widget.TextView) bindings[11],
                (android.widget.EditText) bindings[15], (android.widget.LinearLayout) bindings[13], (android.widget.TextView) bindings[14],
                (android.widget.EditText) bindings[31], (android.widget.LinearLayout) bindings[29], (android.widget.TextView) bindings[30],
                (android.widget.EditText) bindings[37], (android.widget.LinearLayout) bindings[35], (android.widget.TextView) bindings[36],
                (android.widget.EditText) bindings[34], (android.widget.LinearLayout) bindings[32], (android.widget.TextView) bindings[33],
                (android.widget.EditText) bindings[9], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[8],
                (android.widget.EditText) bindings[28], (androidx.cardview.widget.CardView) bindings[24], (android.widget.LinearLayout) bindings[22],
                (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[19], (android.widget.LinearLayout) bindings[18],
                (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21],
                (com.mikhaellopez.circularimageview.CircularImageView) bindings[6],
                (android.widget.FrameLayout) bindings[5], (com.airbnb.lottie.LottieAnimationView) bindings[38],
                (android.widget.Button) bindings[39], (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first rebind pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag set here; any nonzero value counts as pending.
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
        // Returns true for any id and keeps nothing, so a call such as setVariable(5, obj) changes
        // no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change notifications never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is written, so values put on the
            // views elsewhere stay.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
