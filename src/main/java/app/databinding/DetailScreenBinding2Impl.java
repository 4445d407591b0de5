/*
 * Binds an inflated screen layout by looking up its tagged views once, casting them to the types
 * DetailScreenBinding2 declares and keeping them as its fields. After that, the binding only
 * tracks whether a rebind is pending. Nothing is written to the views, so each rebind pass just
 * clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of R.layout.H0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class DetailScreenBinding2Impl extends DetailScreenBinding2 {
    private long mDirtyFlags = -1L;

    public DetailScreenBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: index 0 for the root, and 1 to 9 for the app bar, frame, buttons, containers,
        // text and scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private DetailScreenBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (NestedScrollView) bindings[9]
            );
        // Slot 0 is the root, so its tag is cleared too; a slot that mapBindings left null fails
        // instanceof and is skipped.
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
        // Asks the library to schedule a pass that ends in executeBindings.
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
