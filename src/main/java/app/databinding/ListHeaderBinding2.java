/*
 * Binds a LinearLayout-rooted layout to RecyclerProgressBinding: two images, a progress bar, a
 * text, a RecyclerView and an inner LinearLayout. mapBindings fills seven slots, with the root at
 * 0 and the six ids of viewIndexes at 1 to 6. The private constructor casts them, out of slot
 * order, into the parent's parameters. dirtyFlags is the only state; invalidateAll sets it and
 * executeBindings clears it under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public class ListHeaderBinding2 extends RecyclerProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout linearRoot;

    public ListHeaderBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // viewIndexes is already filled when this runs. The static block below runs at class
        // initialization, before any constructor, even though it appears later in the file.
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewIndexes));
    }
    private ListHeaderBinding2(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Slot to type: 1 and 4 are ImageView, 5 is ProgressBar, 2 is TextView, 6 is RecyclerView
        // and 3 is LinearLayout. A layout change that moves a view needs the matching index
        // changed here.
        super(component, view, 0, (ImageView) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[2], (RecyclerView) bindings[6], (LinearLayout) bindings[3]);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewIndexes.put(R.id.W0, 1);
        viewIndexes.put(R.id.cs, 2);
        viewIndexes.put(R.id.kE, 3);
        viewIndexes.put(R.id.a5, 4);
        viewIndexes.put(R.id.Jn, 5);
        viewIndexes.put(R.id.ls, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
