/*
 * Binds an inflated layout to the view fields of ButtonRowBinding4; the layout has no variables
 * and no observed fields. The one-argument constructor has mapBindings walk the view tree into a
 * four-slot array, with the root at slot 0 and the three ids of viewIndexes at slots 1 to 3. The
 * private constructor then casts those slots into the parent's parameters. dirtyFlags is the only
 * state, and it is shared under the object lock: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ActionBarBinding extends ButtonRowBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The static block below
     * fills it at class initialization, before any instance exists.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.mv, 1);
        viewIndexes.put(R.id.nv, 2);
        viewIndexes.put(R.id.Wb, 3);
    }

    public ActionBarBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIndexes));
    }
    private ActionBarBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Slot order is not parameter order: slot 3 is cast to the Button and slot 0, the root, to
        // the first LinearLayout. If a slot holds a view of another type, this line throws
        // ClassCastException.
        super(component, view, 0, (Button) bindings[3], (LinearLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[2]);
        // This class keeps no root field of its own, so the root's tag is cleared through the
        // inherited leftPanel field, which received slot 0.
        this.leftPanel.setTag((Object) null);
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
