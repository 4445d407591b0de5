/*
 * Exposes the two views of the cover_card layout, a card and its cover image, as final fields.
 * inflate fills in the default binding component and delegates to inflateWithComponent, which
 * inflates the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CoverCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView coverImage;

    /**
     * coverImage comes before cardView here, the reverse of the field declarations.
     */
    protected CoverCardBinding(Object bindingComponent, View rootView, int viewCount, ImageView coverImage,
            CardView cardView) {
        super(bindingComponent, rootView, viewCount);
        this.coverImage = coverImage;
        this.cardView = cardView;
    }

    public static CoverCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CoverCardBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        return (CoverCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cover_card, parent,
                attachToRoot, bindingComponent);
    }
}
