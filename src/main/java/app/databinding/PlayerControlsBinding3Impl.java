/*
 * Connects twelve entries of R.layout.player_controls_3 to PlayerControlsBinding3: eleven tagged
 * views, such as a seek bar, a ProgressBar and several FrameLayouts, plus the binding of one
 * included layout. A static table tells mapBindings which include to inflate and where its binding
 * goes. The constructor chain then casts every slot into the superclass, clears the tags of the
 * View slots and registers the root. Finally it requests a first pass, which only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding of R.layout.player_controls_3: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_12 in the order of the constructor. The layout sets no variables.
 */
public class PlayerControlsBinding3Impl extends PlayerControlsBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized 13 to match the slot count the constructor gives mapBindings. Entry 0, the root,
        // declares one include, named "c2" with layout R.layout.c2, whose binding object fills
        // slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"c2"},
            new int[] {8},
            new int[] {R.layout.c2});
    }
    private long mDirtyFlags = -1L;

    public PlayerControlsBinding3Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private PlayerControlsBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (FrameLayout) bindings[6]
            , (ProgressBar) bindings[7]
            , (ImageTextBinding) bindings[8]
            , (TextView) bindings[9]
            , (AppCompatSeekBar) bindings[10]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            );
        // Slot 8 holds an ImageTextBinding rather than a View, so the instanceof test leaves it
        // untouched while the other slots lose their tags.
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
