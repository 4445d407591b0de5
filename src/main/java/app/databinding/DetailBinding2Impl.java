/*
 * Binds twenty tagged views of a detail screen to the parent's fields, including a swipe-refresh
 * layout, a recycler view, a card, two rating bars and a circular image. The public constructor
 * lets mapBindings fill 21 slots. The private one casts each slot into the parent constructor in
 * argument order, clears the plain tags, registers the binding on the root and invalidates. The
 * bind cycle has no variables or observed fields, so each pass only resets the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding of R.layout.M5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_20 in the order of the constructor. The layout sets no variables.
 */
public class DetailBinding2Impl extends DetailBinding2 {
    private long mDirtyFlags = -1L;

    public DetailBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, null));
    }

    private DetailBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 needs an AppCompatRatingBar, slot 18 takes any RatingBar and slot 10 takes any
        // View. Every other slot needs its exact class or a subclass, or ClassCastException is
        // thrown.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (CircularImageView) bindings[7]
            , (AppCompatRatingBar) bindings[8]
            , (SwipeRefreshLayout) bindings[9]
            , (View) bindings[10]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[12]
            , (CardView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (RatingBar) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[20]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        setRootTag(root);
        // Runs last so that the first rebind sees a fully built binding.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
