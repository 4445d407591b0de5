package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

/**
 * Binding with no variables. It passes 11 views to ChatRowBinding and keeps only the root
 * LinearLayout.
 */
public class ProfileCardBinding4 extends ChatRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    private final LinearLayout rootContainer;
    private long dirtyFlags = -1L;

    static {
        // Slots run from 1 to 11 because slot 0 is the root, which gives the array size of 12
        // below. The same id may appear in other layouts' maps, since each map belongs to its own
        // class.
        viewIndexMap.put(R.id.wn, 1);
        viewIndexMap.put(R.id.An, 2);
        viewIndexMap.put(R.id.En, 3);
        viewIndexMap.put(R.id.yn, 4);
        viewIndexMap.put(R.id.a9, 5);
        viewIndexMap.put(R.id.zn, 6);
        viewIndexMap.put(R.id.h8, 7);
        viewIndexMap.put(R.id.xn, 8);
        viewIndexMap.put(R.id.lt, 9);
        viewIndexMap.put(R.id.ht, 10);
        viewIndexMap.put(R.id.vh, 11);
    }

    /**
     * Primary constructor used during inflation.
     *
     * @param bindingComponent DataBindingComponent
     * @param rootView         Root view of the layout
     */
    public ProfileCardBinding4(
            DataBindingComponent bindingComponent,
            View rootView
    ) {
        this(
                bindingComponent,
                rootView,
                mapBindings(bindingComponent, rootView, 12, includedLayouts, viewIndexMap)
        );
    }

    /**
     * Secondary constructor for internal view mapping from index-based binding array.
     */
    private ProfileCardBinding4(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings
    ) {

        // Argument order follows ChatRowBinding's constructor, not the slot order. bindings[7] and
        // bindings[5] are cast to plain View, so any view type at those slots passes the cast.
        super(
                bindingComponent,              // DataBindingComponent
                rootView,                      // Root view
                0,                             // Number of observed local fields
                (View) bindings[7],
                (View) bindings[5],
                (LinearLayout) bindings[11],
                (CardView) bindings[1],
                (ImageView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (CircularImageView) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[10],
                (TextView) bindings[9]
        );

        // Assign root container and configure it
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving it free for other code.
        rootContainer.setTag(null);

        // Associate this view with the binding so it can be retrieved
        setRootTag(rootView);

        // Mark all bindings dirty and request a rebind
        invalidateAll();
    }

    /**
     * Callback to execute binding updates. As no dynamic expressions exist in this layout,
     * this only clears the dirty flags.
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
            // Bit 0 is the only flag. It is set here and cleared by executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields → no reactive re-bind needed
        return false;
    }

    @Override
    public boolean setVariable(int id, Object variable) {
        return true;
    }
}
