/*
 * Fills the nine view fields of BookCampaignBinding, among them an image, a PlayerView and text
 * views, from tagged views, and takes four values through setters. Each setter only stores its
 * value in a superclass field and neither touches mDirtyFlags nor requests a rebind.
 * executeBindings reads none of these values, so they never reach the views. The dirty flag
 * follows the same cycle as the other bindings: it is set by construction and by invalidateAll,
 * and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.PremierModel;
import com.prinelix.novel.app.wallet.model.CampaignModel;

/**
 * Binding of R.layout.l5: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_9 in the order of the constructor. The layout sets no variables.
 */
public class BookCampaignBindingImpl extends BookCampaignBinding {
    private long mDirtyFlags = -1L;

    public BookCampaignBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private BookCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (PlayerView) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (View) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]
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
    public void setEnabled(@Nullable Boolean enabled) {
        // A nullable Boolean, so null is stored as is, distinct from false.
        this.mEnabled = enabled;
    }

    @Override
    public void setPremier(@Nullable PremierModel premier) {
        // Stored in mPremier only; no view changes and no pass is scheduled.
        this.mPremier = premier;
    }

    @Override
    public void setBook(@Nullable BookModel book) {
        this.mBook = book;
    }

    @Override
    public void setCampaign(@Nullable CampaignModel campaign) {
        // Like the other setters, the value is stored but not bound.
        this.mCampaign = campaign;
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
        // Returns true for every id and calls none of the four setters, so a value set by id is
        // dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
