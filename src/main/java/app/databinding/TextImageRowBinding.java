package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding with no variables. Its root is passed to SummaryBinding and reached through rootLayout
 * rather than held in a field here.
 */
public class TextImageRowBinding extends SummaryBinding {

    /** <include> tags (none present in this layout) */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /** Maps view ID to binding index (index-binding position) */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so the three ids take slots 1 to 3 and the array is sized 4.
        viewIndexMap.put(R.id.Jw,    1);
        viewIndexMap.put(R.id.zd,    2);
        viewIndexMap.put(R.id.A8,    3);
    }

    /** Tracks whether any bindings need to be refreshed */
    private long dirtyFlags = -1L;

    /**
     * Constructor used during inflation.
     *
     * @param component DataBindingComponent to use
     * @param rootView The inflated root view of this layout
     */
    public TextImageRowBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 4, includedLayouts, viewIndexMap));
    }

    /**
     * Internal constructor that binds UI components based on array of bound views.
     */
    private TextImageRowBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // bindings[0], the root, is passed as the ConstraintLayout argument. The two TextViews
        // share a type, so the compiler does not check their order.
        super(component, rootView, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1]
        );

        // Clear the root view's tag
        this.rootLayout.setTag(null);

        // Store tag for DataBinding engine
        setRootTag(rootView);

        // Invalidate all bindings for initial sync
        invalidateAll();
    }

    /**
     * Called whenever bindings must be re-evaluated (no dynamic bindings).
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Whether this binding has pending updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Marks all bindings as dirty and triggers a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. hasPendingBindings reports true until executeBindings clears
            // it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields, so nothing to handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables, so always return true.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // No-op as this layout does not use any variable values
        return true;
    }
}
