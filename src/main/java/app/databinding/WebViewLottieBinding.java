package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding with no variables. It passes two views to WebViewBinding7 and keeps the root FrameLayout
 * for itself.
 */
public class WebViewLottieBinding extends WebViewBinding7 {

    /**
     * Included layout map for <include> usage. None found, so this is always null.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Map of View IDs to binding indexes for directly bound views.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2, and mapBindings is sized 3 to
        // cover them.
        viewIndexMap.put(R.id.Nc, 1);
        viewIndexMap.put(R.id.Jm, 2);
    }

    /**
     * Bitmask to track invalidated (dirty) bindings.
     */
    private long dirtyFlags = -1L;

    /** FrameLayout root container for the layout */
    private final android.widget.FrameLayout rootFrame;

    /**
     * Constructor for view inflation.
     *
     * @param component   DataBindingComponent instance
     * @param rootView    Root View from inflated layout
     */
    public WebViewLottieBinding(DataBindingComponent component, View rootView) {
        this(component, rootView,
                mapBindings(component, rootView, 3, includedLayouts, viewIndexMap));
    }

    /**
     * Private constructor that binds views from the layout using index map.
     *
     * @param component The data binding component
     * @param rootView The root view of the layout
     * @param bindings Objects mapped from view indices
     */
    private WebViewLottieBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Zero observed local fields. bindings[1] must be a LottieAnimationView and bindings[2] an
        // AdvancedWebView, or the casts throw ClassCastException.
        super(component, rootView, 0,
                (com.airbnb.lottie.LottieAnimationView) bindings[1],
                (com.prinelix.novel.app.mobile.utils.AdvancedWebView) bindings[2]
        );

        // Root view for the layout
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving the tag free for other code.
        this.rootFrame.setTag(null);

        // Register root view
        setRootTag(rootView);

        // Initial binding pass
        invalidateAll();
    }

    /**
     * Clears the dirty flags; this layout has no binding expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Whether there are any pending binding updates.
     *
     * @return True if any field is still marked as dirty
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Forces all bindings to be re-evaluated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. invalidateAll sets it and executeBindings clears it, so
            // hasPendingBindings stays true until the next binding pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Called when an observable field changes — unused here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Assigns a variable to this binding.
     * Since no variables exist in this layout, always returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
}
