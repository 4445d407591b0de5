/*
 * Binds a LinearLayout-rooted stack of four TextViews to FourTextBinding2. mapBindings fills five
 * slots, with the root at 0 and the ids wx, xx, Jv and ah at 1 to 4. The private constructor
 * passes them to the parent as slots 4, 3, 1 and 2. There are no variables: setVariable accepts
 * every id, onFieldChange reports no change, and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TextStackBinding extends FourTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout linearRoot;

    static {
        viewIndexes.put(R.id.wx, 1);
        viewIndexes.put(R.id.xx, 2);
        viewIndexes.put(R.id.Jv, 3);
        viewIndexes.put(R.id.ah, 4);
    }

    public TextStackBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIndexes));
    }
    private TextStackBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // All four slots are TextViews, so a wrong index here would not fail a cast. It would
        // silently put a view in another parent field.
        super(component, view, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a rebind pending under the lock before requestRebind schedules it, so
            // executeBindings sees the flag.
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
        // Accepts every id without storing the object.
        boolean variableSet = true;
        return variableSet;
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
