/*
 * Supplies WebPageBinding with an ImageView, a FrameLayout, a WebView and a ProgressBar from its
 * layout, and keeps the LinearLayout from slot 0 here. The four id-mapped views sit in slots 1 to
 * 4 of a 5-slot mapBindings array. Construction registers the binding on root and calls
 * invalidateAll; the one pending pass then clears dirtyFlags and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class WebPageBinding2 extends WebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.yc, 1);
        viewIdMap.put(R.id.W0, 2);
        viewIdMap.put(R.id.JE, 3);
        viewIdMap.put(R.id.El, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public WebPageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private WebPageBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The WebView in slot 4 is passed before the ProgressBar in slot 3; if the view at R.id.El
        // is not a WebView, this cast fails.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.webkit.WebView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bits under the lock and binds nothing, so hasPendingBindings stays false
        // until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
