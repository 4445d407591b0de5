/*
 * Holds typed references to five views of the item_banner layout, filled in once through the
 * constructor by the concrete binding, and inflates that layout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.item_banner under the names its callers use.
 */
public abstract class ItemBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    /**
     * Declared as plain View, unlike the image, text and frame fields, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View cardView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout container;

    protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage,
            View cardView,
            ImageView coverImage,
            TextView titleText,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.container = container;
    }

    /**
     * Uses whatever component DataBindingUtil holds as its default, so a component set through
     * setDefaultComponent also applies to bindings made here.
     */
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
