/*
 * Binds a FrameLayout-rooted layout holding a rounded image view and a second FrameLayout, all
 * found through mapBindings and passed to the superclass. It keeps no root field of its own
 * because the root (slot 0) goes to the superclass with the other views. With no variables or
 * observed fields, binding amounts to setting and clearing one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class RoundedImageBinding3 extends RoundedImageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Two id-matched views take slots 1 and 2 after the root.
        sViewIds.put(R.id.Yt, 1);
        sViewIds.put(R.id.Lu, 2);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    public RoundedImageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout, the image and the inner FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private RoundedImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is passed as the second view argument, so the superclass holds it
        // next to the two id-matched views.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            );
        // frameStart is a superclass field; its tag is cleared so the mapping tag does not stay on
        // that view.
        this.frameStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
