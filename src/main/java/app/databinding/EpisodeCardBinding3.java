/*
 * Declares the typed view references of a card layout and the static entry points that inflate it.
 * The class is abstract. inflate asks DataBindingUtil to build the binding for its layout
 * resource, and the concrete binding built there passes each view to the protected constructor.
 * That constructor stores each view in a public final field, so callers read the views directly
 * after inflation. Nothing is bound or observed here, and every field is fixed once construction
 * ends.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class EpisodeCardBinding3 extends ViewDataBinding {

    // UI Components
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final CircularImageView secondaryAvatar;
    @NonNull
    public final ImageView thumbnailImage;
    /**
     * This Lottie view and loadingAnimation below share a type. Which one a subclass fills depends
     * only on argument position.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final FrameLayout badgeContainer;
    @NonNull
    public final LinearLayout ratingContainer;
    @NonNull
    public final CardView overlayCard;
    @NonNull
    public final ImageView playIcon;
    /**
     * A ConstraintLayout Barrier is a virtual helper placed from the views it references. It is
     * kept here like the other views but draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier contentBarrier;
    /**
     * The root ConstraintLayout is exposed as a public field. Like every field here, it is set
     * only by the constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final ImageView bookmarkIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView likesView;
    @NonNull
    public final TextView commentsView;
    /**
     * A ConstraintLayout Group applies the visibility and elevation set on it to each view it
     * references. Changing this one view therefore shows or hides several at once.
     */
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final TextView ratingLabel;
    /**
     * The AppCompat-tinted RatingBar. No rating is set anywhere in this class.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final ConstraintLayout infoLayout;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final CircularImageView userAvatar;
    @NonNull
    public final CircularImageView teamAvatar;
    @NonNull
    public final CircularImageView coverAvatar;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView footerText;

    /**
     * Parameters arrive in the same order the fields are declared. Many share a type (TextViews,
     * ImageViews and CircularImageViews), so a swapped pair in the subclass call compiles and
     * stores the wrong view under a name.
     */
    protected EpisodeCardBinding3(
            Object component,
            View root,
            int layoutIndex,
            TextView titleView,
            CardView cardView,
            CircularImageView avatarImage,
            CircularImageView secondaryAvatar,
            ImageView thumbnailImage,
            LottieAnimationView animationView,
            ImageView iconImage,
            TextView subtitleView,
            TextView durationView,
            TextView countView,
            Button actionButton,
            TextView priceView,
            FrameLayout badgeContainer,
            LinearLayout ratingContainer,
            CardView overlayCard,
            ImageView playIcon,
            androidx.constraintlayout.widget.Barrier contentBarrier,
            ConstraintLayout rootLayout,
            FrameLayout progressContainer,
            TextView dateView,
            TextView authorView,
            ImageView bookmarkIcon,
            ImageView shareIcon,
            TextView likesView,
            TextView commentsView,
            Group detailsGroup,
            TextView ratingLabel,
            AppCompatRatingBar ratingBar,
            ConstraintLayout infoLayout,
            View divider,
            LottieAnimationView loadingAnimation,
            TextView statusView,
            CircularImageView userAvatar,
            CircularImageView teamAvatar,
            CircularImageView coverAvatar,
            TextView captionView,
            ConstraintLayout footerLayout,
            ImageView arrowIcon,
            TextView footerText
    ) {
        // The int goes to ViewDataBinding as the count of observed local fields, which sizes its
        // table of field listeners.
        super(component, root, layoutIndex);
        // These are assignments only. The @NonNull marks are not checked, so a null argument would
        // be stored as is. No view state such as text, visibility or listeners is changed.
        this.titleView = titleView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.secondaryAvatar = secondaryAvatar;
        this.thumbnailImage = thumbnailImage;
        this.animationView = animationView;
        this.iconImage = iconImage;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.countView = countView;
        this.actionButton = actionButton;
        this.priceView = priceView;
        this.badgeContainer = badgeContainer;
        this.ratingContainer = ratingContainer;
        this.overlayCard = overlayCard;
        this.playIcon = playIcon;
        this.contentBarrier = contentBarrier;
        this.rootLayout = rootLayout;
        this.progressContainer = progressContainer;
        this.dateView = dateView;
        this.authorView = authorView;
        this.bookmarkIcon = bookmarkIcon;
        this.shareIcon = shareIcon;
        this.likesView = likesView;
        this.commentsView = commentsView;
        this.detailsGroup = detailsGroup;
        this.ratingLabel = ratingLabel;
        this.ratingBar = ratingBar;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.loadingAnimation = loadingAnimation;
        this.statusView = statusView;
        this.userAvatar = userAvatar;
        this.teamAvatar = teamAvatar;
        this.coverAvatar = coverAvatar;
        this.captionView = captionView;
        this.footerLayout = footerLayout;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
    }

    /**
     * Uses whatever DataBindingUtil holds as the default component, which is null unless
     * setDefaultComponent was called earlier.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static EpisodeCardBinding3 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untyped as Object. This is the overload to use when binding
     * adapters need a specific component.
     */
    @NonNull
    public static EpisodeCardBinding3 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component
    ) {
        // With a null parent, the inflated root is not attached whatever attachToParent says, and
        // its XML layout params are not applied. The cast throws ClassCastException if the binding
        // built for Z5 is not a subclass of this type.
        return (EpisodeCardBinding3) inflateInternal(inflater, R.layout.Z5, parent, attachToParent, component);
    }
}
