/*
 * Holds references to the eleven views of a detail item layout and inflates that layout. The views
 * are poster, logo and arrow images, six text views, a card container and a button row. The
 * three-argument inflate substitutes the default binding component and delegates to the
 * four-argument one, which calls inflateInternal with the item layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView genreText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ImageView arrowImage;

    /**
     * The six TextView parameters are told apart only by their order, so the compiler cannot catch
     * a swap among them. For example, passing ratingText where genreText belongs would show the
     * rating in the genre slot.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView posterImage, TextView nameText, ImageView logoImage, TextView dateText
            , RelativeLayout cardLayout, TextView ratingText, TextView genreText
            , TextView summaryText, TextView priceText, LinearLayout buttonsLayout
            , ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.dateText = dateText;
        this.cardLayout = cardLayout;
        this.ratingText = ratingText;
        this.genreText = genreText;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.buttonsLayout = buttonsLayout;
        this.arrowImage = arrowImage;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the top view gets LayoutParams from root
        // but is not added to it; with attachToRoot true it is added to root immediately.
        return ViewDataBinding.<ItemDetailBinding>inflateInternal(inflater, R.layout.w2, root, attachToRoot, component);
    }
}
