/*
 * Fills the base class's ImageView, LinearLayout, FrameLayout, WebView and TextView fields from
 * the views tagged binding_1 to binding_5 in R.layout.d0. One dirty flag, guarded by the instance
 * lock, records a pending rebind. invalidateAll sets it and schedules the pass, and
 * executeBindings clears it without changing any view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.d0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_5 in the order of the constructor. The layout sets no variables.
 */
public class WebPageBinding3Impl extends WebPageBinding3 {
    private long mDirtyFlags = -1L;

    public WebPageBinding3Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root and indices 1 to 5 the views above. The two nulls mean no
        // included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private WebPageBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (WebView) bindings[4]
            , (TextView) bindings[5]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call registered zero local fields, so nothing is observed and this reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
