/*
 * Exposes every view of the video_card_item layout as a final field: cards, images, five circular
 * avatars, like, share, play and menu icons, Lottie animations, a follow button, a rating bar,
 * many text labels and nested constraint layouts. It also holds two ConstraintLayout Group helpers
 * and one Barrier. inflate supplies the default binding component and delegates to
 * inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts the
 * result. The constructor stores each view once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class VideoCardItemBinding extends ViewDataBinding {
    public final TextView categoryText;
    public final CardView coverCard;
    /**
     * The five avatars are CircularImageView; avatarThird to avatarFifth are declared further
     * down.
     */
    public final CircularImageView avatarFirst;
    public final CircularImageView avatarSecond;
    public final TextView likesText;
    public final ImageView coverImage;
    public final LottieAnimationView likeAnimation;
    public final ImageView likeIcon;
    public final TextView subtitleText;
    public final TextView viewsText;
    public final TextView titleText;
    public final Button followButton;
    public final TextView descriptionText;
    public final FrameLayout mediaFrame;
    public final ConstraintLayout actionLayout;
    public final CardView detailCard;
    public final ImageView detailImage;
    /**
     * A ConstraintLayout Barrier is a helper positioned at the extreme edge of the views it
     * references, not a visible widget.
     */
    public final Barrier contentBarrier;
    public final ConstraintLayout detailLayout;
    public final FrameLayout overlayFrame;
    public final TextView durationText;
    public final TextView episodeText;
    public final ImageView playIcon;
    public final ImageView shareIcon;
    public final ConstraintLayout infoLayout;
    public final TextView authorText;
    public final TextView statusText;
    /**
     * Changing a Group's visibility changes the visibility of every view the Group references in
     * the layout.
     */
    public final Group ratingGroup;
    public final TextView ratingText;
    public final AppCompatRatingBar ratingBar;
    public final ConstraintLayout ratingLayout;
    public final View dividerView;
    public final ImageView bannerImage;
    public final LottieAnimationView loadingAnimation;
    public final TextView tagText;
    public final CircularImageView avatarThird;
    public final CircularImageView avatarFourth;
    public final CircularImageView avatarFifth;
    public final TextView listenersText;
    public final ConstraintLayout rootLayout;
    public final ImageView menuIcon;
    public final TextView footerText;
    /**
     * Also a Group rather than a clickable view, so its visibility setting spreads to the views it
     * references.
     */
    public final Group replyClickAction;

    /**
     * About forty-five parameters, many of identical type (fifteen TextView, five
     * CircularImageView, five ConstraintLayout). Misplacing two of the same type compiles:
     * swapping likesText and viewsText would show the like count in the views label. Arguments
     * must follow this exact order.
     */
    protected VideoCardItemBinding(Object bindingComponent, View rootView, int viewCount, TextView categoryText,
            CardView coverCard, CircularImageView avatarFirst, CircularImageView avatarSecond, TextView likesText,
            ImageView coverImage, LottieAnimationView likeAnimation, ImageView likeIcon, TextView subtitleText,
            TextView viewsText, TextView titleText, Button followButton, TextView descriptionText,
            FrameLayout mediaFrame, ConstraintLayout actionLayout, CardView detailCard, ImageView detailImage,
            Barrier contentBarrier, ConstraintLayout detailLayout, FrameLayout overlayFrame, TextView durationText,
            TextView episodeText, ImageView playIcon, ImageView shareIcon, ConstraintLayout infoLayout,
            TextView authorText, TextView statusText, Group ratingGroup, TextView ratingText,
            AppCompatRatingBar ratingBar, ConstraintLayout ratingLayout, View dividerView, ImageView bannerImage,
            LottieAnimationView loadingAnimation, TextView tagText, CircularImageView avatarThird,
            CircularImageView avatarFourth, CircularImageView avatarFifth, TextView listenersText,
            ConstraintLayout rootLayout, ImageView menuIcon, TextView footerText, Group replyClickAction) {
        // The component, root and count go unchanged to ViewDataBinding before any field is set.
        super(bindingComponent, rootView, viewCount);
        this.categoryText = categoryText;
        this.coverCard = coverCard;
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.likesText = likesText;
        this.coverImage = coverImage;
        this.likeAnimation = likeAnimation;
        this.likeIcon = likeIcon;
        this.subtitleText = subtitleText;
        this.viewsText = viewsText;
        this.titleText = titleText;
        this.followButton = followButton;
        this.descriptionText = descriptionText;
        this.mediaFrame = mediaFrame;
        this.actionLayout = actionLayout;
        this.detailCard = detailCard;
        this.detailImage = detailImage;
        this.contentBarrier = contentBarrier;
        this.detailLayout = detailLayout;
        this.overlayFrame = overlayFrame;
        this.durationText = durationText;
        this.episodeText = episodeText;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.infoLayout = infoLayout;
        this.authorText = authorText;
        this.statusText = statusText;
        this.ratingGroup = ratingGroup;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.ratingLayout = ratingLayout;
        this.dividerView = dividerView;
        this.bannerImage = bannerImage;
        this.loadingAnimation = loadingAnimation;
        this.tagText = tagText;
        this.avatarThird = avatarThird;
        this.avatarFourth = avatarFourth;
        this.avatarFifth = avatarFifth;
        this.listenersText = listenersText;
        this.rootLayout = rootLayout;
        this.menuIcon = menuIcon;
        this.footerText = footerText;
        this.replyClickAction = replyClickAction;
    }

    public static VideoCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VideoCardItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is of another type.
        // attachToRoot true adds the root to parent.
        return (VideoCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_card_item, parent,
                attachToRoot, bindingComponent);
    }
}
