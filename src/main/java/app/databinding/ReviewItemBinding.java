/*
 * Connects a layout with fourteen id-tagged views and a LinearLayout root to the fields of
 * ProfileBinding2. mapBindings walks the root and returns a fifteen-slot array, with slot 0 for
 * the root kept in rootLayout and slots 1 to 14 for the ids in sViewsWithIds. The private
 * constructor casts each slot in the superclass's parameter order. No variables or observed fields
 * exist, so mDirtyFlags is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ReviewItemBinding extends ProfileBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.DB, 1);
        sViewsWithIds.put(R.id.VB, 2);
        sViewsWithIds.put(R.id.rr, 3);
        sViewsWithIds.put(R.id.OB, 4);
        sViewsWithIds.put(R.id.YB, 5);
        sViewsWithIds.put(R.id.R8, 6);
        sViewsWithIds.put(R.id.XC, 7);
        sViewsWithIds.put(R.id.qr, 8);
        sViewsWithIds.put(R.id.YC, 9);
        sViewsWithIds.put(R.id.WC, 10);
        sViewsWithIds.put(R.id.Ku, 11);
        sViewsWithIds.put(R.id.Lp, 12);
        sViewsWithIds.put(R.id.Mp, 13);
        sViewsWithIds.put(R.id.or, 14);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the fourteen mapped ids plus slot 0 for the root; adding an id to the static block
        // means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are used out of order, starting 6, 12, 13, 14, 8. The two rating bars come from
        // slots 3 and 10, and six TextViews come from slots 13, 1, 4, 2, 5 and 9, so keep types
        // and positions aligned when editing.
        super(bindingComponent, root, 0, (android.view.View) bindings[6], (android.widget.LinearLayout) bindings[12], (android.widget.TextView) bindings[13], (android.widget.ImageView) bindings[14], (com.mikhaellopez.circularimageview.CircularImageView) bindings[8], (androidx.appcompat.widget.AppCompatRatingBar) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[11], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.RatingBar) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.widget.TextView) bindings[9]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting a single bit replaces the all-ones starting value, and requestRebind
            // schedules the pass that clears it.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Non-zero while bindings are pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
