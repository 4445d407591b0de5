package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding with no variables. It hands an ImageView and a TextView to IconLabelBinding3 and keeps
 * the root LinearLayout.
 */
public class IconLabelBinding4 extends IconLabelBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    private final LinearLayout rootContainer;
    private long dirtyFlags = -1L;

    static {
        // Slot 0 is the root, so these take slots 1 and 2, and mapBindings gets size 3.
        viewIndexMap.put(R.id.Ke, 1);
        viewIndexMap.put(R.id.lx, 2);
    }

    /**
     * Primary constructor used during view inflation.
     *
     * @param bindingComponent DataBindingComponent instance
     * @param rootView         Root view passed by ViewDataBinding engine
     */
    public IconLabelBinding4(
            DataBindingComponent bindingComponent,
            View rootView
    ) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includedLayouts, viewIndexMap));
    }

    /**
     * Secondary private constructor to bind views from index-based bindings array.
     */
    private IconLabelBinding4(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings
    ) {
        // bindings[1] must be an ImageView and bindings[2] a TextView in the inflated layout, or
        // the casts throw ClassCastException.
        super(bindingComponent,      // DataBindingComponent
                rootView,             // Root view passed in
                0,                    // Number of observed local fields
                (ImageView) bindings[1],
                (TextView) bindings[2]
        );

        // Root container extracted from binding index
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Set this binding's root view tag for lookup later by DataBindingUtil
        setRootTag(rootView);

        // Mark all bindings dirty and request a rebind
        invalidateAll();
    }

    /**
     * Clears the dirty flags; there are no dynamic values to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1L. Bit 0 alone suffices because there is nothing else to
            // track.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables → no changes
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables used → return true to signal acceptance
        return true;
    }
}
