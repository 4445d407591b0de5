/*
 * Wires a sixteen-slot card layout into AvatarGroupBinding and keeps the root view in a field of
 * its own. The constructor maps the view tree once, passes fifteen views to the base class, and
 * then stores slot 0 as rootLayout. A single dirty bit is set by invalidateAll and cleared by
 * executeBindings. No variable or field change ever sets that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public class CardProfileBinding extends AvatarGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        
        // Fills slots 1 to 15 from view ids. Slot 0 is left for the root, which mapBindings places
        // there itself.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iu, 1);
        viewsWithIds.put(R.id.Yt, 2);
        viewsWithIds.put(R.id.ju, 3);
        viewsWithIds.put(R.id.eu, 4);
        viewsWithIds.put(R.id.tu, 5);
        viewsWithIds.put(R.id.Sy, 6);
        viewsWithIds.put(R.id.jp, 7);
        viewsWithIds.put(R.id.a9, 8);
        viewsWithIds.put(R.id.fz, 9);
        viewsWithIds.put(R.id.Cb, 10);
        viewsWithIds.put(R.id.Bb, 11);
        viewsWithIds.put(R.id.Ab, 12);
        viewsWithIds.put(R.id.q, 13);
        viewsWithIds.put(R.id.Bs, 14);
        viewsWithIds.put(R.id.fq, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public CardProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private CardProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers. For example,
        // R.id.q sits in slot 13 but is passed first, as a FrameLayout, while slot 8 is passed
        // second as a plain View.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[13]
            , (View) bindings[8]
            , (CircularImageView) bindings[12]
            , (CircularImageView) bindings[11]
            , (CircularImageView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (CardView) bindings[1]
            , (CardView) bindings[3]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[9]
        );
        // Java only allows this final field to be assigned after the super call returns, so the
        // root is read from slot 0 here rather than passed up.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, because one bit is the only
                // state this binding tracks.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Stores nothing and returns true for any variable id.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every field change returns false and leaves dirtyFlags untouched.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind; no view is updated here.
            this.dirtyFlags = 0;
        }
    }
}
