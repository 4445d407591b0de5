/*
 * Builds the comment-box binding. Four slots are mapped, and slots 1 to 3 become the input, the
 * add-comment field and the user image. The finishing steps clear the tags, register the binding
 * on the root and request a bind. The dirty flag then moves from -1 to 1, and to 0 once
 * executeBindings runs, with no view changed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.l0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_3 in the order of the constructor. The layout sets no variables.
 */
public class CommentLayoutBindingImpl extends CommentLayoutBinding {
    /**
     * Only zero counts as clean; any other value, including the starting -1, makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public CommentLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CommentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Comes after the tag loop because the loop clears plain tags only, while this stores the
        // binding under the library's own key.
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
