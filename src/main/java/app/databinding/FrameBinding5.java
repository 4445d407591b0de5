/*
 * Binds a FrameLayout-rooted layout to QuadViewBinding's four fields: one FrameLayout and three
 * plain views. mapBindings fills a five-slot array, with the root at 0 and the four viewIndexes
 * ids at 1 to 4. The private constructor passes slots 1 to 4 in order and keeps slot 0. With no
 * variables, dirtyFlags only moves between 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class FrameBinding5 extends QuadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameRoot;

    static {
        viewIndexes.put(R.id.W0, 1);
        viewIndexes.put(R.id.rD, 2);
        viewIndexes.put(R.id.AD, 3);
        viewIndexes.put(R.id.BD, 4);
    }

    public FrameBinding5(@NonNull DataBindingComponent component, @NonNull View view) {
        // 5 slots: the root plus the four ids put in viewIndexes.
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIndexes));
    }
    private FrameBinding5(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Here slot order and parameter order match. Slot 1 becomes the FrameLayout, and slots 2
        // to 4 are cast only to View, so those three accept any view type.
        super(component, view, 0, (FrameLayout) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Only schedules the rebind. The flag set above is what executeBindings later clears.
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
