/*
 * Binds a player screen layout that has no variables or binding expressions, so its job is to
 * collect views and keep the dirty-flag bookkeeping. The public constructor asks mapBindings for a
 * 27-slot array, with the root in slot 0 and twenty-six id-mapped views in slots 1 to 26. The
 * private constructor casts those slots to the types the base class expects and passes them on.
 * After that, invalidateAll, executeBindings and hasPendingBindings only set, clear and test
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class PlayerScreenBinding4 extends PlayerScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Kept only in this class and not passed to the base. It comes from slot 0, the layout root.
     */
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit. The constructor's invalidateAll then narrows the value to 1, which is
     * still non-zero.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number must stay in step with the bindings[] index the private constructor
        // reads. For example, hC goes to slot 1 and is passed as the CircularImageView, the
        // second-to-last argument.
        viewIndexMap.put(R.id.hC, 1);
        viewIndexMap.put(R.id.iC, 2);
        viewIndexMap.put(R.id.gC, 3);
        viewIndexMap.put(R.id.Ek, 4);
        viewIndexMap.put(R.id.pc, 5);
        viewIndexMap.put(R.id.b9, 6);
        viewIndexMap.put(R.id.Tm, 7);
        viewIndexMap.put(R.id.Tp, 8);
        viewIndexMap.put(R.id.Sp, 9);
        viewIndexMap.put(R.id.Up, 10);
        viewIndexMap.put(R.id.a9, 11);
        viewIndexMap.put(R.id.Qp, 12);
        viewIndexMap.put(R.id.jk, 13);
        viewIndexMap.put(R.id.Rp, 14);
        viewIndexMap.put(R.id.pw, 15);
        viewIndexMap.put(R.id.Sm, 16);
        viewIndexMap.put(R.id.nh, 17);
        viewIndexMap.put(R.id.h6, 18);
        viewIndexMap.put(R.id.zc, 19);
        viewIndexMap.put(R.id.e6, 20);
        viewIndexMap.put(R.id.g6, 21);
        viewIndexMap.put(R.id.ek, 22);
        viewIndexMap.put(R.id.c6, 23);
        viewIndexMap.put(R.id.d6, 24);
        viewIndexMap.put(R.id.jt, 25);
        viewIndexMap.put(R.id.kt, 26);
    }

    /**
     * Primary constructor used during inflation.
     *
     * @param bindingComponent DataBindingComponent instance
     * @param rootView         Root view passed by inflater
     */
    public PlayerScreenBinding4(
            DataBindingComponent bindingComponent,
            View rootView
    ) {
        //  index bindings[] with view IDs
        this(
                bindingComponent,
                rootView,
                mapBindings(bindingComponent, rootView, 27, includedLayouts, viewIndexMap)
        );
    }

    /**
     * Secondary constructor used for internal view binding using indexed bindings[] array.
     */
    private PlayerScreenBinding4(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings
    ) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 23 comes
        // first and slot 2 last. Each cast throws ClassCastException if the view under that id has
        // another type.
        super(
                bindingComponent,                   // dataBindingComponent
                rootView,                           // rootView
                0,                                        // localFieldCount
                (FrameLayout) bindings[23],
                (TextView) bindings[24],
                (ImageView) bindings[20],
                (LottieAnimationView) bindings[21],
                (ImageView) bindings[18],
                (LinearLayout) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (FrameLayout) bindings[19],
                (FrameLayout) bindings[17],
                (TextView) bindings[22],
                (TextView) bindings[13],
                (ImageView) bindings[4],
                (LinearLayout) bindings[16],
                (TextView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (ImageView) bindings[9],
                (CardView) bindings[8],
                (TextView) bindings[10],
                (FrameLayout) bindings[25],
                (TextView) bindings[26],
                (ImageView) bindings[15],
                (TextView) bindings[3],
                (CircularImageView) bindings[1],
                (TextView) bindings[2]
        );

        // Slot 0 is cast to ConstraintLayout, so a layout with a different root type fails here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the data binding tag on the root so the view no longer carries binding markup.
        this.rootLayout.setTag(null);

        // Set this as root binding tag so DataBindingUtil can retrieve it later
        setRootTag(rootView);
        // Force initial sync
        invalidateAll();
    }

    /**
     * Executes bindings. No dynamic expressions here, so this only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flags is the whole pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 keeps the flags non-zero until executeBindings runs. requestRebind then schedules
            // that run.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observables so no field changes to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observed fields, so false is returned and
        // ViewDataBinding requests no rebind.
        return false;
    }

    /**
     * No variables used in this layout.
     */
    @Override
    public boolean setVariable(int id, Object variable) {
        // Returns true for every id and does nothing with the value.
        return true;
    }
}
