/*
 * Concrete binding for the included read-later layout. The public constructor walks the inflated
 * tree once to fill seventeen slots; the private one casts slots 1 to 16 into the superclass
 * fields, clears the tags used by that walk and marks the binding dirty. The layout has no
 * variables and no observed fields, so a rebind only resets mDirtyFlags and writes nothing to any
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.N5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_16 in the order of the constructor. The layout sets no variables.
 */
public class ReadLaterUiLayoutBindingImpl extends ReadLaterUiLayoutBinding {
    /**
     * Starts at -1 so hasPendingBindings already reports true before the constructor's
     * invalidateAll runs; 0 means bound, any other value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ReadLaterUiLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 17 entries, slot 0 for the root; a slot with no matching
        // view stays null, and casting null succeeds, leaving that field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private ReadLaterUiLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ProgressBar) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        // Clears the plain tag on every collected view, root included, so the markers used by
        // mapBindings do not linger; setRootTag comes after the loop so the loop cannot erase what
        // it stores on the root.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings for a later frame instead of
        // running it now.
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
        // Read under the same lock that invalidateAll and executeBindings write under, so a caller
        // never sees a half-finished update.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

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
