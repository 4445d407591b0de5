/*
 * Binds a layout with a ConstraintLayout root to twenty-eight child views: CardViews, image views,
 * text views, frames, a LinearLayout and one plain View. mapBindings scans the tree into a 29-slot
 * array, with the root at index 0 and each id at the index viewIdToIndex assigns. The private
 * constructor reorders those slots into the superclass's parameter list. Construction then clears
 * the root's tag, records this binding on the root and marks everything dirty; as no variable or
 * observable field exists, later rebinds only reset dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.prinelix.toons.R;

public class CardGridBinding extends CardGridBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Indexes 1 to 28 are each used once, so every mapped view gets its own slot; an index at
        // or above the count passed to mapBindings would not fit the array.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Lv, 1);
        viewIdToIndex.put(R.id.o2, 2);
        viewIdToIndex.put(R.id.Ot, 3);
        viewIdToIndex.put(R.id.ou, 4);
        viewIdToIndex.put(R.id.cu, 5);
        viewIdToIndex.put(R.id.Zx, 6);
        viewIdToIndex.put(R.id.Ja, 7);
        viewIdToIndex.put(R.id.nu, 8);
        viewIdToIndex.put(R.id.bu, 9);
        viewIdToIndex.put(R.id.Yx, 10);
        viewIdToIndex.put(R.id.Ia, 11);
        viewIdToIndex.put(R.id.mu, 12);
        viewIdToIndex.put(R.id.au, 13);
        viewIdToIndex.put(R.id.Xx, 14);
        viewIdToIndex.put(R.id.Ha, 15);
        viewIdToIndex.put(R.id.lu, 16);
        viewIdToIndex.put(R.id.Zt, 17);
        viewIdToIndex.put(R.id.Wx, 18);
        viewIdToIndex.put(R.id.Ga, 19);
        viewIdToIndex.put(R.id.iu, 20);
        viewIdToIndex.put(R.id.Yt, 21);
        viewIdToIndex.put(R.id.Vx, 22);
        viewIdToIndex.put(R.id.Fa, 23);
        viewIdToIndex.put(R.id.sm, 24);
        viewIdToIndex.put(R.id.o4, 25);
        viewIdToIndex.put(R.id.zg, 26);
        viewIdToIndex.put(R.id.Re, 27);
        viewIdToIndex.put(R.id.x6, 28);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CardGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one slot for the root plus the 28 mapped ids; slots whose id is absent from the
        // inflated tree stay null and are passed on as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdToIndex));
    }
    private CardGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the superclass's, which interleaves slots: slots 20, 16, 12, 8 and 4
        // are passed in that order as the five CardView arguments, and slots 22, 18, 14, 10 and 6
        // as the last five ImageViews. Each cast throws ClassCastException if the view in that
        // slot has another type.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[25]
            , (ImageView) bindings[28]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (View) bindings[27]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[21]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (CardView) bindings[20]
            , (CardView) bindings[16]
            , (CardView) bindings[12]
            , (CardView) bindings[8]
            , (CardView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[22]
            , (ImageView) bindings[18]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag after mapping leaves it free before setRootTag stores this
        // binding on the view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
