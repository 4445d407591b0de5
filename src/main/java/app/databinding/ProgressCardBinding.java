/*
 * Binds a ConstraintLayout-rooted card to ProgressRowBinding: a progress bar, a text and an
 * AppCompatImageView. mapBindings fills four slots, with the root at 0 and the three viewIndexes
 * ids at 1 to 3. The private constructor passes slots 1 to 3 in order before keeping slot 0. There
 * are no variables or observed fields, so invalidateAll and executeBindings only set and clear
 * dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProgressCardBinding extends ProgressRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        viewIndexes.put(R.id.Mh, 1);
        viewIndexes.put(R.id.uy, 2);
        viewIndexes.put(R.id.hz, 3);
    }

    public ProgressCardBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIndexes));
    }
    private ProgressCardBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The view at slot 3 must be an AppCompatImageView or a subclass of it; a plain ImageView
        // at that id fails the cast.
        super(component, view, 0, (ProgressBar) bindings[1], (TextView) bindings[2], (AppCompatImageView) bindings[3]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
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
            // Clears the pending flag without writing to any view, since this binding has no
            // values to apply.
            this.dirtyFlags = 0;
        }
    }
}
