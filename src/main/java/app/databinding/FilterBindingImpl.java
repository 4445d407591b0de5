/*
 * Binds a filter layout of twelve tagged views and exposes them as typed fields of FilterBinding:
 * a RadioGroup, five AppCompatRadioButton views, a button, texts and containers. The views are
 * found by tag once, in the constructor. No selection or text is bound, so the class just tracks a
 * dirty flag that the library's rebind cycle sets and clears.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.M: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_12 in the order of the constructor. The layout sets no variables.
 */
public class FilterBindingImpl extends FilterBinding {
    private long mDirtyFlags = -1L;

    public FilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root and the twelve tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in tag order; each must match the view at that tag, or a ClassCastException is
        // thrown.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (Button) bindings[2]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatRadioButton) bindings[5]
            , (AppCompatRadioButton) bindings[6]
            , (LinearLayout) bindings[7]
            , (AppCompatRadioButton) bindings[8]
            , (AppCompatRadioButton) bindings[9]
            , (AppCompatRadioButton) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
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
            // 1 is the only bit used; hasPendingBindings treats any non-zero value as pending.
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
        // Accepts any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
