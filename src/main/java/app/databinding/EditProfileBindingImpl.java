/*
 * Collects the twenty-two tagged views of a profile editing layout into typed fields of
 * EditProfileBinding: images, a button, cards, containers, a text input, a list and texts. The
 * constructor finds them by tag, clears those tags and leaves the binding dirty so the library
 * schedules a pass. That pass, like every later one, writes nothing and just clears the dirty
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of R.layout.S0: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_22 in the order of the constructor. The layout sets no variables.
 */
public class EditProfileBindingImpl extends EditProfileBinding {
    private long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: index 0 holds the root, and 1 to 22 hold the tagged views in constructor
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, null));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that tag in the layout, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (CardView) bindings[5]
            , (View) bindings[6]
            , (CardView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextInputEditText) bindings[14]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            );
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Registers this binding on the root view so the library can find it from that view later.
        setRootTag(root);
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
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
