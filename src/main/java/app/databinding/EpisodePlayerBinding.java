/*
 * Gathers the views of one layout into public final fields. These include ConstraintLayout groups
 * and a barrier, two Lottie animation views, a segmented progress bar, and two fields typed
 * SummaryBinding and LottieCardBinding2 rather than a view class. A subclass constructor fills
 * every field once. The static inflate pair builds an instance from the layout resource, with the
 * one-argument form supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.utils.SegmentedProgressBar;
import com.prinelix.toons.R;

public abstract class EpisodePlayerBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ConstraintLayout actionLayout;

    public final LinearLayout headerLayout;

    /**
     * Typed SummaryBinding rather than a view class. The subclass supplies this instance along
     * with the views.
     */
    public final SummaryBinding includedBar;

    /**
     * Like includedBar, this holds a LottieCardBinding2 object rather than a view.
     */
    public final LottieCardBinding2 includedHeader;

    public final ConstraintLayout episodeLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final LinearLayout tagsLayout;

    public final ProgressBar spinner;

    public final TextView likesText;

    public final ConstraintLayout progressLayout;

    public final TextView commentsText;

    public final ConstraintLayout childLayout;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references.
     */
    public final Group groupControls;

    public final TextView shareText;

    public final ConstraintLayout bottomLayout;

    public final LottieAnimationView loadingAnimation;

    public final LottieAnimationView playAnimation;

    public final ImageView closeImage;

    /**
     * A ConstraintLayout Barrier, which positions itself from the views it references and draws no
     * content of its own.
     */
    public final Barrier contentBarrier;

    public final SegmentedProgressBar storyProgress;

    public final FrameLayout adContainer;

    public final ConstraintLayout rootLayout;

    public final Button primaryButton;

    /**
     * Also a ConstraintLayout Group, so its visibility change affects all its referenced views at
     * once.
     */
    public final Group hiddenGroup;

    public final TextView extraText;

    public final TextView noteText;

    public final RelativeLayout overlayLayout;

    public final TextView durationText;

    public final Button secondaryButton;

    public final TextView pageText;

    public final TextView rankText;

    public final ConstraintLayout sideLayout;

    public final ImageView coverImage;

    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Arguments are stored by position, and two parameter names differ from their fields:
     * headerLayout2 is stored in episodeLayout and footerLayout in sideLayout. A subclass must
     * therefore pass views in this parameter order; the field declaration order plays no part.
     */
    protected EpisodePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, SummaryBinding includedBar, LottieCardBinding2 includedHeader,
            Group groupControls, Button primaryButton, Button secondaryButton, ImageView avatarImage,
            ImageView coverImage, ConstraintLayout actionLayout, ConstraintLayout bottomLayout,
            TextView titleText, TextView subtitleText, ConstraintLayout headerLayout2, TextView priceText,
            TextView durationText, ConstraintLayout progressLayout, LottieAnimationView loadingAnimation,
            ConstraintLayout childLayout, TextView likesText, LinearLayout tagsLayout, TextView commentsText,
            Barrier contentBarrier, TextView shareText, LottieAnimationView playAnimation,
            RelativeLayout overlayLayout, Group hiddenGroup, ConstraintLayout rootLayout, TextView rankText,
            ConstraintLayout footerLayout, SegmentedProgressBar storyProgress, TextView pageText,
            ImageView closeImage, FrameLayout adContainer, ProgressBar spinner, TextView noteText,
            TextView extraText, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.includedBar = includedBar;
        this.includedHeader = includedHeader;
        this.groupControls = groupControls;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.episodeLayout = headerLayout2;
        this.priceText = priceText;
        this.durationText = durationText;
        this.progressLayout = progressLayout;
        this.loadingAnimation = loadingAnimation;
        this.childLayout = childLayout;
        this.likesText = likesText;
        this.tagsLayout = tagsLayout;
        this.commentsText = commentsText;
        this.contentBarrier = contentBarrier;
        this.shareText = shareText;
        this.playAnimation = playAnimation;
        this.overlayLayout = overlayLayout;
        this.hiddenGroup = hiddenGroup;
        this.rootLayout = rootLayout;
        this.rankText = rankText;
        this.sideLayout = footerLayout;
        this.storyProgress = storyProgress;
        this.pageText = pageText;
        this.closeImage = closeImage;
        this.adContainer = adContainer;
        this.spinner = spinner;
        this.noteText = noteText;
        this.extraText = extraText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Passes the default binding component to the two-argument form.
     */
    public static EpisodePlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EpisodePlayerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates R.layout.l6 with a null parent and attachToRoot false. The new root therefore
        // belongs to no hierarchy and gets no layout params from a parent, so the caller must add
        // getRoot() to a window or view itself.
        return ViewDataBinding.<EpisodePlayerBinding>inflateInternal(inflater, R.layout.l6, null, false, component);
    }
}
