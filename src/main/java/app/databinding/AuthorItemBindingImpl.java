/*
 * Maps sixteen tagged views, several of them from image libraries, into the superclass. It tracks
 * only whether a rebind is pending, since the layout binds no data. The binding registers itself
 * on the root, and its first scheduled executeBindings merely clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding of R.layout.i5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_16 in the order of the constructor. The layout sets no variables.
 */
public class AuthorItemBindingImpl extends AuthorItemBinding {
    private long mDirtyFlags = -1L;

    public AuthorItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 17 slots, sixteen views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private AuthorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view carrying that tag, including the
        // CircularImageView at slot 1 and the RoundedImageView at slot 9. A tagged view of another
        // class fails with ClassCastException here. Slot 7 is cast only to View.
        super(bindingComponent, root, 0
            , (CircularImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (ProgressBar) bindings[8]
            , (RoundedImageView) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[12]
            , (CardView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            );
        // Clears the plain tags the mapping matched on; null slots fail instanceof and are
        // skipped.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from that
        // view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; clearing the flags is what makes hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
