/*
 * Hands three views of an image card to ThumbnailCardBinding: a FrameLayout from slot 0, plus a
 * CardView and an ImageView placed by id, with no variables or observed fields to bind.
 * Construction maps the views, tags root with this binding and marks it dirty; executeBindings
 * then only resets dirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CardImageBinding extends ThumbnailCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only slots 1 and 2 come from ids; the 3 passed to mapBindings below adds slot 0 for the
        // frame.
        viewIdMap.put(R.id.ce, 1);
        viewIdMap.put(R.id.s2, 2);
    }

    private long dirtyFlags = -1;

    public CardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CardImageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base takes the ImageView from slot 2, the CardView from slot 1 and the frame from
        // slot 0; swapping indices breaks the casts.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.innerFrame.setTag(null);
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
