/*
 * Binds the player_controls_4 layout, the largest view tree here: containers, rows, texts, a seek
 * bar, a progress bar, two Lottie animations, shapeable avatars and a PlayPausePlayerView. Two
 * fields, includedControls and miniPlayerBinding, hold further binding objects rather than views.
 * inflate supplies the default binding component and delegates to inflateWithComponent, which
 * inflates through ViewDataBinding.inflateInternal and casts. The constructor maps parameters to
 * fields one to one, renaming several on the way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.novel.app.player.common.PlayPausePlayerView;
import com.prinelix.toons.R;

public abstract class PlayerControlsBinding4 extends ViewDataBinding {
    public final AppCompatImageView coverImage;
    public final AppCompatSeekBar seekBar;
    public final FrameLayout artworkFrame;
    public final FrameLayout topContainer;
    public final FrameLayout buttonFrame;
    public final FrameLayout bottomContainer;
    public final ProgressBar progressBar;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final LottieAnimationView loadingAnimation;
    public final TextView titleText;
    public final TextView artistText;
    public final TextView chapterText;
    public final TextView timeElapsedText;
    public final TextView timeTotalText;
    public final TextView volumeText;
    public final TextView speedText;
    public final TextView sleepTimerText;
    public final LottieAnimationView pulseAnimation;
    public final LinearLayout progressRow;
    public final LinearLayout speedRow;
    public final LinearLayout tagRow;
    public final LinearLayout controlsRow;
    public final LinearLayout volumeRow;
    public final FrameLayout tagFrame;
    public final FrameLayout badgeFrame;
    public final ShapeableImageView avatarLeft;
    public final ShapeableImageView avatarRight;
    public final View dividerView;
    public final PlayPausePlayerView playerView;
    /**
     * Holds a PlayerControlsBinding3 binding object rather than a view; it comes from the
     * constructor's controlsRowBinding parameter.
     */
    public final PlayerControlsBinding3 includedControls;
    public final View separatorView;
    /**
     * The three overlay fields receive the parameters overlayA, overlayB and overlayC, in that
     * order.
     */
    public final View touchOverlayOne;
    public final View touchOverlayTwo;
    public final View touchOverlayThree;
    /**
     * Holds an ImageTextBinding object rather than a view; it is passed between rootLayout and
     * titleText in the parameter list.
     */
    public final ImageTextBinding miniPlayerBinding;

    /**
     * More than forty parameters appear in an order unrelated to the field list. Adjacent ones of
     * equal type, such as the four FrameLayout containers or the seven TextView labels, compile
     * when swapped. For example, trading titleText and artistText would show the title in the
     * artist view with no error.
     */
    protected PlayerControlsBinding4(Object bindingComponent, View rootView, int viewCount,
            FrameLayout leftContainer, FrameLayout rightContainer, FrameLayout topContainer,
            FrameLayout bottomContainer, View bottomDivider, LinearLayout controlsRow, ImageView thumbnailImage,
            FrameLayout artworkFrame, PlayPausePlayerView playerView, LinearLayout volumeRow, LinearLayout speedRow,
            LinearLayout progressRow, PlayerControlsBinding3 controlsRowBinding, View footerDivider,
            AppCompatImageView coverImage, ShapeableImageView avatarLeft, ShapeableImageView avatarRight,
            LottieAnimationView loadingAnimation, ImageView iconImage, FrameLayout badgeFrame,
            LottieAnimationView pulseAnimation, LinearLayout tagRow, FrameLayout tagFrame, View overlayA,
            View overlayB, View overlayC, FrameLayout buttonFrame, ProgressBar progressBar,
            ConstraintLayout rootLayout, ImageTextBinding miniPlayerBinding, TextView titleText, TextView artistText,
            TextView timeElapsedText, TextView timeTotalText, TextView speedText, TextView volumeText,
            TextView sleepTimerText, TextView chapterText, AppCompatSeekBar seekBar) {
        super(bindingComponent, rootView, viewCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        // Parameter names differ from field names here: bottomDivider becomes dividerView and,
        // later, footerDivider becomes separatorView. Both are plain View.
        this.dividerView = bottomDivider;
        this.controlsRow = controlsRow;
        this.thumbnailImage = thumbnailImage;
        this.artworkFrame = artworkFrame;
        this.playerView = playerView;
        this.volumeRow = volumeRow;
        this.speedRow = speedRow;
        this.progressRow = progressRow;
        this.includedControls = controlsRowBinding;
        this.separatorView = footerDivider;
        this.coverImage = coverImage;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.loadingAnimation = loadingAnimation;
        this.iconImage = iconImage;
        this.badgeFrame = badgeFrame;
        this.pulseAnimation = pulseAnimation;
        this.tagRow = tagRow;
        this.tagFrame = tagFrame;
        this.touchOverlayOne = overlayA;
        this.touchOverlayTwo = overlayB;
        this.touchOverlayThree = overlayC;
        this.buttonFrame = buttonFrame;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.miniPlayerBinding = miniPlayerBinding;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeElapsedText = timeElapsedText;
        this.timeTotalText = timeTotalText;
        this.speedText = speedText;
        this.volumeText = volumeText;
        this.sleepTimerText = sleepTimerText;
        this.chapterText = chapterText;
        this.seekBar = seekBar;
    }

    public static PlayerControlsBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerControlsBinding4 inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the root to parent immediately. The cast fails with
        // ClassCastException on a binding of any other type.
        return (PlayerControlsBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.player_controls_4, parent,
                attachToRoot, bindingComponent);
    }
}
