/*
 * Holds typed references to four views of the item_book layout, a cover image and three text
 * views, set once through the constructor by the concrete binding. It inflates the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.item_book under the names its callers use.
 */
public abstract class ItemBookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewsText;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the concrete binding passes 0.
     */
    protected ItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView coverImage,
            TextView ratingText,
            TextView titleText,
            TextView viewsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.ratingText = ratingText;
        this.titleText = titleText;
        this.viewsText = viewsText;
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemBookBinding>inflateInternal(inflater, R.layout.item_book, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
