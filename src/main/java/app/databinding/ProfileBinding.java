/*
 * Binds a FrameLayout-rooted profile layout to CircularProfileBinding2: three texts, a
 * ConstraintLayout, an image, a CircularImageView and a RecyclerView, plus the root itself.
 * mapBindings fills eight slots, with the root at 0 and the seven viewIndexes ids at 1 to 7. The
 * private constructor casts every slot, including 0, into the parent's parameters. The only state
 * is dirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * all under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

/**
 * Keeps no root field of its own. The root goes to the parent as its frame and is cleared through
 * the inherited badgeContainer field.
 */
public class ProfileBinding extends CircularProfileBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Set to 1 by the constructor's invalidateAll. Any nonzero value means hasPendingBindings
     * returns true.
     */
    private long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.sd, 1);
        viewIndexes.put(R.id.GC, 2);
        viewIndexes.put(R.id.yC, 3);
        viewIndexes.put(R.id.Yi, 4);
        viewIndexes.put(R.id.RD, 5);
        viewIndexes.put(R.id.qd, 6);
        viewIndexes.put(R.id.XD, 7);
    }

    public ProfileBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 8 is the array length and must stay above the largest index put in viewIndexes, which is
        // 7.
        this(component, view, mapBindings(component, view, 8, includedLayouts, viewIndexes));
    }
    private ProfileBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Slot against parameter order: 6 TextView, 1 ConstraintLayout, 4 TextView, 0 FrameLayout,
        // 3 ImageView, 2 CircularImageView, 5 TextView, 7 RecyclerView. Each cast throws
        // ClassCastException if the layout holds another type at that id.
        super(component, view, 0, (TextView) bindings[6], (ConstraintLayout) bindings[1], (TextView) bindings[4], (FrameLayout) bindings[0], (ImageView) bindings[3], (CircularImageView) bindings[2], (TextView) bindings[5], (RecyclerView) bindings[7]);
        // badgeContainer is the slot 0 view handed to the parent just above.
        this.badgeContainer.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
