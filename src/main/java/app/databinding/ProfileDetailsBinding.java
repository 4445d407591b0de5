/*
 * Wires a fourteen-slot profile details layout into ProfileDetailsBindingBase. Here the root
 * itself travels to the base class as one of the constructor's views. The constructor maps the
 * view tree, passes all fourteen slots up, clears the root's tag and sets the dirty bit. That bit
 * is the only state, and it is cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProfileDetailsBinding extends ProfileDetailsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        
        // Thirteen ids fill slots 1 to 13; slot 0 is left for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pE, 1);
        viewsWithIds.put(R.id.zE, 2);
        viewsWithIds.put(R.id.sE, 3);
        viewsWithIds.put(R.id.wh, 4);
        viewsWithIds.put(R.id.wE, 5);
        viewsWithIds.put(R.id.rE, 6);
        viewsWithIds.put(R.id.uE, 7);
        viewsWithIds.put(R.id.jy, 8);
        viewsWithIds.put(R.id.oy, 9);
        viewsWithIds.put(R.id.ny, 10);
        viewsWithIds.put(R.id.py, 11);
        viewsWithIds.put(R.id.qy, 12);
        viewsWithIds.put(R.id.ry, 13);
    }

    /**
     * All bits set until the constructor's invalidateAll reduces it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProfileDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot is passed, including the root. bindings[0] goes second, as a
        // ConstraintLayout, while R.id.wh's slot 4 goes first, as the LinearLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
        );
        // rootLayout is inherited from ProfileDetailsBindingBase, because this class declares no
        // field of that name.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit this binding tracks, replacing whatever was there.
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
        // An empty switch, so any field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag.
            this.dirtyFlags = 0;
        }
    }
}
