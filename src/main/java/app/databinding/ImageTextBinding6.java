/*
 * Binds a ConstraintLayout-rooted layout holding one image and one text view to ImageTextBinding5.
 * mapBindings returns three slots: the root at 0 and the ids ue and Qx at 1 and 2. The constructor
 * casts slot 1 to ImageView and slot 2 to TextView, then keeps the root. dirtyFlags, guarded by
 * the object lock, is set to 1 by invalidateAll and cleared by executeBindings, which writes
 * nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ImageTextBinding6 extends ImageTextBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Pending-rebind state: any nonzero value makes hasPendingBindings return true. The
     * constructor's invalidateAll overwrites the initial value with 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;
    static {
        viewIndexes.put(R.id.ue, 1);
        viewIndexes.put(R.id.Qx, 2);
    }

    public ImageTextBinding6(@NonNull DataBindingComponent component, @NonNull View view) {
        // 3 is the array length, one above the highest index in viewIndexes.
        this(component, view, mapBindings(component, view, 3, includedLayouts, viewIndexes));
    }
    private ImageTextBinding6(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Clears the plain tag that inflation left on the root before setRootTag attaches this
        // binding to the view.
        this.constraintRoot.setTag((Object) null);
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
