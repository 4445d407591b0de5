/*
 * Passes seven views of its layout to SearchBase, keeps the LinearLayout from slot 0 itself and
 * binds no data. The seven are two ImageViews, two plain Views, a ProgressBar, a RecyclerView and
 * an EditText. mapBindings places them in an 8-slot array; after construction the only state is
 * dirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class SearchBinding extends SearchBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ja, 1);
        viewIdMap.put(R.id.Zp, 2);
        // R.id.W0 is also mapped in LinearCardBinding and WebPageBinding2, but slots are per
        // layout: here it is 3.
        viewIdMap.put(R.id.W0, 3);
        viewIdMap.put(R.id.cs, 4);
        viewIdMap.put(R.id.He, 5);
        viewIdMap.put(R.id.Jn, 6);
        viewIdMap.put(R.id.xo, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 leaves every bit set, so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1;

    public SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private SearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 1 and 2 are cast only to View, so those ids may name any view type; the ImageView,
        // ProgressBar, RecyclerView and EditText casts throw if the layout holds other types.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[2]
                , (android.widget.EditText) bindings[4]
        );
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
