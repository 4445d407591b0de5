/*
 * Fills the fields of PlayerBinding5 from the tagged views of R.layout.player_5 and tracks a
 * single dirty bit. Each slot of an eight-slot array from mapBindings is cast into the superclass
 * constructor. The tags are then cleared, the binding is stored on the root and a first pass is
 * requested; that pass only clears the bit.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

/**
 * Binding of R.layout.player_5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_7 in the order of the constructor. The layout sets no variables.
 */
public class PlayerBinding5Impl extends PlayerBinding5 {
    private long mDirtyFlags = -1L;

    public PlayerBinding5Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private PlayerBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters. A view tagged binding_5 lands in slot 5
        // and becomes playerView, and slots 6 and 7, both plain Views, become nextTapArea and
        // previousTapArea.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (PlayerView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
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
