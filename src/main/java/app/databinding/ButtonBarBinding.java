/*
 * Binds a LinearLayout-rooted layout with one button to ActionButtonBinding's field. mapBindings
 * fills a two-slot array, with the root at 0 and the single id of viewIndexes at 1. The
 * constructor passes slot 1 to the parent as a Button and keeps slot 0 as linearRoot. There are no
 * variables or observed fields, so the whole rebind is invalidateAll setting dirtyFlags and
 * executeBindings clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonBarBinding extends ActionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout linearRoot;

    static {
        // This index must match the one the constructor casts to Button. Changing one without the
        // other hands the parent the wrong view.
        viewIndexes.put(R.id.eh, 1);
    }

    public ButtonBarBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, includedLayouts, viewIndexes));
    }
    private ButtonBarBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 0, (Button) bindings[1]);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag((Object) null);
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
        // Stores nothing and reports success for any variable id.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false: the local field count passed to the parent is 0, so there is no observed
        // field whose change could ask for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
