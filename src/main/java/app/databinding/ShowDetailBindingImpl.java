/*
 * Connects a layout with a ConstraintLayout root to twenty-eight view fields of
 * ShowDetailBinding2, with no data expressions to evaluate. mapBindings gathers the root and the
 * views of twenty-eight ids into a twenty-nine-slot array b. The private constructor casts each
 * slot to the type its superclass argument expects, in the superclass's parameter order rather
 * than by slot. invalidateAll, hasPendingBindings and executeBindings share one dirty-bit field
 * under a lock, and running the scheduled rebind just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class ShowDetailBindingImpl extends ShowDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each binding class keeps its own map: R.id.jk lands in slot 15 here but in slot 7 in
     * DetailBindingImpl, so the same id can be read from different slots.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.hC, 1);
        viewIdToIndex.put(R.id.iC, 2);
        viewIdToIndex.put(R.id.gC, 3);
        viewIdToIndex.put(R.id.dc, 4);
        viewIdToIndex.put(R.id.Ek, 5);
        viewIdToIndex.put(R.id.pc, 6);
        viewIdToIndex.put(R.id.b9, 7);
        viewIdToIndex.put(R.id.Tm, 8);
        viewIdToIndex.put(R.id.B2, 9);
        viewIdToIndex.put(R.id.C2, 10);
        viewIdToIndex.put(R.id.rp, 11);
        viewIdToIndex.put(R.id.qp, 12);
        viewIdToIndex.put(R.id.a9, 13);
        viewIdToIndex.put(R.id.pp, 14);
        viewIdToIndex.put(R.id.jk, 15);
        viewIdToIndex.put(R.id.sp, 16);
        viewIdToIndex.put(R.id.pw, 17);
        viewIdToIndex.put(R.id.Sm, 18);
        viewIdToIndex.put(R.id.nh, 19);
        viewIdToIndex.put(R.id.h6, 20);
        viewIdToIndex.put(R.id.zc, 21);
        viewIdToIndex.put(R.id.e6, 22);
        viewIdToIndex.put(R.id.g6, 23);
        viewIdToIndex.put(R.id.ek, 24);
        viewIdToIndex.put(R.id.c6, 25);
        viewIdToIndex.put(R.id.d6, 26);
        viewIdToIndex.put(R.id.jt, 27);
        viewIdToIndex.put(R.id.kt, 28);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ShowDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 29 covers the root at index 0 plus slots 1 to 28; adding an id means raising
        // this size and adding its cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdToIndex));
    }
    private ShowDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] b) {
        // As a worked case, R.id.B2 is put at slot 9, so b[9] becomes the first argument as an
        // AppCompatRatingBar, and R.id.C2 at slot 10 follows as a TextView. A view whose class
        // differs from its cast throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRatingBar) b[9]
            , (TextView) b[10]
            , (FrameLayout) b[25]
            , (TextView) b[26]
            , (ImageView) b[22]
            , (LottieAnimationView) b[23]
            , (ImageView) b[20]
            , (android.widget.LinearLayout) b[13]
            , (TextView) b[7]
            , (Button) b[4]
            , (TextView) b[6]
            , (FrameLayout) b[21]
            , (FrameLayout) b[19]
            , (TextView) b[24]
            , (TextView) b[15]
            , (ImageView) b[5]
            , (android.widget.LinearLayout) b[18]
            , (TextView) b[8]
            , (TextView) b[14]
            , (ImageView) b[12]
            , (CardView) b[11]
            , (TextView) b[16]
            , (FrameLayout) b[27]
            , (TextView) b[28]
            , (ImageView) b[17]
            , (TextView) b[3]
            , (CircularImageView) b[1]
            , (TextView) b[2]
            );
        // Root element that holds all UI elements of this binding
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) b[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field and the root tag are in place, so the scheduled rebind
        // sees a fully built binding.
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
            mDirtyFlags = 0;
        }
    }
}
