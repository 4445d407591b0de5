/*
 * Wires an eight-slot layout into ShapeImageListBinding, keeping the LinearLayout root in its own
 * field. That layout has an image, a shaped image, two text views, a divider-like View and a
 * RecyclerView under a row. The constructor maps the tree, passes seven views up in the base
 * class's order, and sets one dirty bit. That bit is cleared by executeBindings and set again only
 * by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public class ShapeImageListBinding2 extends ShapeImageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        
        // Seven ids fill slots 1 to 7; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.K7, 1);
        viewsWithIds.put(R.id.T1, 2);
        viewsWithIds.put(R.id.xu, 3);
        viewsWithIds.put(R.id.yu, 4);
        viewsWithIds.put(R.id.wu, 5);
        viewsWithIds.put(R.id.Ns, 6);
        viewsWithIds.put(R.id.Mr, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set until the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ShapeImageListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ShapeImageListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order, not slot order. For example, R.id.T1 in slot 2 is passed first, as a
        // LinearLayout, and R.id.Mr in slot 7 is passed third, as the RecyclerView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[5]
            , (ShapeableImageView) bindings[3]
            , (TextView) bindings[4]
        );
        // The root comes from slot 0 and is cast to LinearLayout after the super call has
        // returned.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single bit this binding tracks.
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
                // Stores nothing; every variable id returns true.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the switch is empty and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
