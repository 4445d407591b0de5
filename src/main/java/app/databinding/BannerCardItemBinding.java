/*
 * Holds the eight views of R.layout.banner_card_item as final fields and inflates that layout
 * through inflateInternal, which returns the subclass that fills them. Only the three-argument
 * inflate exists here, so callers always choose the parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.banner_card_item under the names its callers use.
 */
public abstract class BannerCardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView posterCard;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CardView badgeCard;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Argument order is the slot order the subclass uses: posterCard is slot 1 and arrowImage is
     * slot 8.
     */
    protected BannerCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView posterCard,
            ImageView posterImage,
            ImageView iconImage,
            CardView badgeCard,
            TextView subtitleText,
            TextView durationText,
            TextView titleText,
            ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterCard = posterCard;
        this.posterImage = posterImage;
        this.iconImage = iconImage;
        this.badgeCard = badgeCard;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
    }

    @NonNull
    public static BannerCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When root is null, attachToRoot has no effect and the view is returned detached.
        // Otherwise root supplies layout params and, if attachToRoot is true, becomes the parent.
        return ViewDataBinding.<BannerCardItemBinding>inflateInternal(inflater, R.layout.banner_card_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
