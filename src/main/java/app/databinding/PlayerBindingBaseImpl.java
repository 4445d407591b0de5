/*
 * Fills the nineteen fields of PlayerBindingBase from the tagged views of R.layout.player_base and
 * keeps one dirty bit for the data binding runtime. The public constructor asks mapBindings for a
 * twenty-slot array. The private one casts slots 1 to 19 into the superclass constructor, then
 * clears the tags, registers the root and requests a first pass. The layout has no variables, so
 * each pass only clears the bit.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.player_base: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_19 in the order of the constructor. The layout sets no variables.
 */
public class PlayerBindingBaseImpl extends PlayerBindingBase {
    /**
     * Begins at -1, with every bit set, and the constructor's invalidateAll replaces that with
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerBindingBaseImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, null));
    }

    private PlayerBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot n goes to the n-th field. Slot 6 becomes clRoot, slot 10 the ImageView named image,
        // and slot 18, cast to SegmentedProgressBar, becomes streakProgressBar.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (com.prinelix.novel.app.utils.SegmentedProgressBar) bindings[18]
            , (TextView) bindings[19]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Stores this binding on the root view, so it can be looked up from the root after the
        // child views have lost their tags.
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
