/*
 * Declares the twelve view fields of a card layout and the static inflate methods that create its
 * binding. Both inflate overloads end in inflateInternal with layout T5; the data binding library
 * picks the concrete binding class, and the result is cast to this abstract type. A subclass
 * constructor supplies the views, and this constructor stores each one once in a public final
 * field. Several parameters are stored under fields with other names, so follow the assignments
 * rather than the parameter names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardLayoutBinding extends ViewDataBinding {
    
    /**
     * Callers pass views by position, and several are renamed on the way in. imageCard goes to
     * thumbnail, imageLogo to badgeImage, progressCard to shareIcon, progressRing to overlayFrame,
     * shareIcon to closeIcon, time to durationText and title, an ImageView, to menuIcon.
     */
    protected CardLayoutBinding(@NonNull Object object, @NonNull View root, int localFieldCount, @NonNull ImageView imageCard, @NonNull ImageView imageLogo, @NonNull TextView imageTitle, @NonNull CardView mainCard, @NonNull ImageView playIcon, @NonNull ProgressBar progressBar, @NonNull ImageView progressCard, @NonNull FrameLayout progressRing, @NonNull ImageView shareIcon, @NonNull TextView subTitle, @NonNull TextView time, @NonNull ImageView title) {
        super(object, root, localFieldCount);
        this.thumbnail = imageCard;
        this.badgeImage = imageLogo;
        this.titleText = imageTitle;
        this.cardView = mainCard;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.shareIcon = progressCard;
        this.overlayFrame = progressRing;
        this.closeIcon = shareIcon;
        this.subtitleText = subTitle;
        this.durationText = time;
        this.menuIcon = title;
    }

    public final ImageView thumbnail;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final CardView cardView;
    public final ImageView playIcon;
    public final ProgressBar progressBar;
    public final ImageView shareIcon;
    public final FrameLayout overlayFrame;
    public final ImageView closeIcon;
    public final TextView subtitleText;
    public final TextView durationText;
    public final ImageView menuIcon;
    
    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component was registered with DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding generated for T5 does not extend this
        // class.
        return (CardLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.T5, root, attachToRoot, component);
    }
}
