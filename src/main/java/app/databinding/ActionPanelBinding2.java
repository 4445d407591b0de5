/*
 * Binds the views of a ConstraintLayout-rooted layout to ToolbarBinding's fields; the layout has
 * no variables and no observed fields. mapBindings fills an eight-slot array, with the root at 0
 * and the seven ids of viewIndexes at 1 to 7. The private constructor casts each slot to the type
 * the parent expects and keeps the root itself. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the object lock, and a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ActionPanelBinding2 extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1.
     * executeBindings returns it to 0, and hasPendingBindings reports on that value.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        viewIndexes.put(R.id.Se, 1);
        viewIndexes.put(R.id.W0, 2);
        viewIndexes.put(R.id.Es, 3);
        viewIndexes.put(R.id.Cl, 4);
        viewIndexes.put(R.id.Dl, 5);
        viewIndexes.put(R.id.u, 6);
        viewIndexes.put(R.id.mr, 7);
    }

    public ActionPanelBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // 8 is the array length: one root slot plus the seven entries put in viewIndexes. It must
        // stay above the largest index in the map.
        this(component, view, mapBindings(component, view, 8, includedLayouts, viewIndexes));
    }
    private ActionPanelBinding2(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 6 comes
        // first as a Button and slot 3 comes last as a TextView.
        super(component, view, 0, (Button) bindings[6], (ImageView) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (Button) bindings[7], (TextView) bindings[3]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Clears the plain tag that inflation left on the root. setRootTag then attaches this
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
