/*
 * Connects the six tagged views of its layout, including a Stripe CardInputWidget and a
 * LoadingButton, to PaymentCardBinding. The views come from a seven-slot array that mapBindings
 * fills from the root, and each slot is cast to the type its field expects. After the fields are
 * set, the tags are cleared and a first pass is requested; that pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kusu.loadingbutton.LoadingButton;
import com.stripe.android.view.CardInputWidget;

/**
 * Binding of R.layout.V: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_6 in the order of the constructor. The layout sets no variables.
 */
public class PaymentCardBindingImpl extends PaymentCardBinding {
    private long mDirtyFlags = -1L;

    public PaymentCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PaymentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view has a different class fails on its cast with a ClassCastException, for
        // instance if slot 2 were not a LoadingButton.
        super(bindingComponent, root, 0
            , (CardInputWidget) bindings[1]
            , (LoadingButton) bindings[2]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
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
        // Returns false for every input, since the superclass was told there are zero observed
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
