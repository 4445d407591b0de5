/*
 * Binds an inflated layout to the seventeen child views FeaturedCardBinding declares, among them
 * three CardViews, three CircularImageViews and several TextViews. mapBindings returns an 18-slot
 * array, the private constructor casts each slot and passes it up in the superclass's order, and
 * the root ConstraintLayout from slot 0 stays in a private field. No variables or observed fields
 * exist, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProfileCardBinding2 extends FeaturedCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seventeen ids fill slots 1 to 17; slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iu, 1);
        sViewsWithIds.put(R.id.Yt, 2);
        sViewsWithIds.put(R.id.ju, 3);
        sViewsWithIds.put(R.id.eu, 4);
        sViewsWithIds.put(R.id.ku, 5);
        sViewsWithIds.put(R.id.fu, 6);
        sViewsWithIds.put(R.id.tu, 7);
        sViewsWithIds.put(R.id.Sy, 8);
        sViewsWithIds.put(R.id.jp, 9);
        sViewsWithIds.put(R.id.a9, 10);
        sViewsWithIds.put(R.id.fz, 11);
        sViewsWithIds.put(R.id.Cb, 12);
        sViewsWithIds.put(R.id.Bb, 13);
        sViewsWithIds.put(R.id.Ab, 14);
        sViewsWithIds.put(R.id.q, 15);
        sViewsWithIds.put(R.id.Bs, 16);
        sViewsWithIds.put(R.id.fq, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileCardBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 equals the seventeen ids plus the root slot; adding an id means raising this and
        // adding a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in the superclass's order, starting with slot 15 as a FrameLayout and slot 10
        // as a plain View. Groups of the same type, such as CircularImageView slots 14, 13 and 12,
        // CardView slots 1, 3 and 5 and ImageView slots 2, 4 and 6, are given in set orders;
        // swapping within a group compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (View) bindings[10]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[14]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[13]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // initialize views

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // set the root tag
        this.setRootTag(root);
        // Called last, so the dirty bit is set only after every field is assigned.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value and reports it as set.
        switch (variableId)
        {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 observed-field count given to super leaves nothing to react to, so this always
        // returns false.
        switch(localFieldId)
        {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
