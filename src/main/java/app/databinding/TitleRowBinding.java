/*
 * Binds a row of three TextViews (a title, a label and a value) under a ConstraintLayout root.
 * mapBindings fills a four-slot array. The text views go to the superclass and the root is kept
 * here. executeBindings only clears dirtyFlags, so nothing is written to the views on a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TitleRowBinding extends ThreeLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; executeBindings brings it
     * back to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.title_row_title, 1);
        viewIdIndex.put(R.id.title_row_label, 2);
        viewIdIndex.put(R.id.title_row_value, 3);
    }

    public TitleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the highest slot (3, the value) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    private TitleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The label (slot 2) is passed before the title (slot 1). All three are TextViews, so a
        // mix-up here would not fail a cast; it would tie the wrong text view to each field.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
