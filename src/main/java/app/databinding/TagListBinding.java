/*
 * Gives TagContainerBinding a TextView, two ImageViews, an inner LinearLayout and a
 * TagContainerLayout, and keeps the LinearLayout from slot 0 here. mapBindings fills six slots,
 * with ids in 1 to 5. The constructor casts them, registers itself on root and requests a rebind
 * that only clears dirtyFlags, as no variables or fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TagListBinding extends TagContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.Vd, 1);
        viewIdMap.put(R.id.b5, 2);
        viewIdMap.put(R.id.Md, 3);
        viewIdMap.put(R.id.bb, 4);
        viewIdMap.put(R.id.ab, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public TagListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are five mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private TagListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Order follows the base: slot 2 first, then 5, 4, 3 and 1. Slot 3 must be a
        // TagContainerLayout or the cast throws.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        // Slots 0 and 4 both hold LinearLayouts, but only slot 0 is outside viewIdMap; that is the
        // one kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
