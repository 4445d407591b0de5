/*
 * Concrete binding for a review form of twenty-five referenced views, including an EditText, three
 * AppCompatRatingBars, a ScrollView and several FrameLayouts and TextViews. The public constructor
 * collects twenty-six slots from the inflated tree; the private one casts slots 1 to 25 into the
 * superclass fields in order, clears the walk's tags, tags the root and marks itself dirty. No
 * variables or observed fields exist, so a rebind never writes to a view and only resets
 * mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.J5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_25 in the order of the constructor. The layout sets no variables.
 */
public class ReviewFormBinding2Impl extends ReviewFormBinding2 {
    /**
     * -1 marks the binding pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ReviewFormBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots: slot 0 is the root and 1 to 25 map in order onto the constructor's
        // view arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, null));
    }

    private ReviewFormBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 20 and 23 are all AppCompatRatingBars and slots 12 to 15 are plain Views, so
        // reordering any of them passes every cast yet gives fields the wrong views.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (AppCompatRatingBar) bindings[2]
            , (FrameLayout) bindings[3]
            , (EditText) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ScrollView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (AppCompatRatingBar) bindings[20]
            , (FrameLayout) bindings[21]
            , (TextView) bindings[22]
            , (AppCompatRatingBar) bindings[23]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[25]
            );
        // Clears the plain tag on every collected view, root included; setRootTag afterwards
        // stores the binding on the root.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Flag set first, then a rebind requested, so hasPendingBindings is already true while the
        // rebind waits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * 0 observed fields were passed to super, so no field change can occur and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag under the lock and binds nothing; the form's views keep what the XML set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
