/*
 * Exposes the twenty-six views of R.layout.comic_page_base as final fields: five cover images,
 * unlock and badge views, a schedule button, a step label, two rows of five episode and played
 * slots, a progress rail with four dots, and a row container. The generated subclass fills them
 * once from slots 1 to 26. Callers create an instance through the single three-argument inflate.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.comic_page_base under the names its callers use.
 */
public abstract class ComicPageBindingBase extends ViewDataBinding {
    /**
     * The five cover images are separate fields, not an array, so code that walks them must name
     * each one.
     */
    @NonNull
    public final ImageView coverImage1;

    @NonNull
    public final ImageView coverImage2;

    @NonNull
    public final ImageView coverImage3;

    @NonNull
    public final ImageView coverImage4;

    @NonNull
    public final ImageView coverImage5;

    @NonNull
    public final View unlockArea;

    @NonNull
    public final View unlockedBadge;

    /**
     * unlockedBadge and lockedBadge are separate views; which one shows is left to callers.
     */
    @NonNull
    public final View lockedBadge;

    @NonNull
    public final View makeScheduleButton;

    @NonNull
    public final TextView stepLabel;

    /**
     * Episode slots 1 to 5 and played slots 1 to 5 are typed View, so they offer only the base
     * View API without a cast.
     */
    @NonNull
    public final View episodeSlot1;

    @NonNull
    public final View episodeSlot2;

    @NonNull
    public final View episodeSlot3;

    @NonNull
    public final View episodeSlot4;

    @NonNull
    public final View episodeSlot5;

    @NonNull
    public final View playedSlot1;

    @NonNull
    public final View playedSlot2;

    @NonNull
    public final View playedSlot3;

    @NonNull
    public final View playedSlot4;

    @NonNull
    public final View playedSlot5;

    /**
     * Five ProgressBars in all, one rail and four dots, against five episode slots.
     */
    @NonNull
    public final ProgressBar progressRail;

    @NonNull
    public final ProgressBar progressDot1;

    @NonNull
    public final ProgressBar progressDot2;

    @NonNull
    public final ProgressBar progressDot3;

    @NonNull
    public final ProgressBar progressDot4;

    /**
     * Filled from slot 26, the highest slot of the mapped array.
     */
    @NonNull
    public final FrameLayout rowContainer;

    protected ComicPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView coverImage1,
            ImageView coverImage2,
            ImageView coverImage3,
            ImageView coverImage4,
            ImageView coverImage5,
            View unlockArea,
            View unlockedBadge,
            View lockedBadge,
            View makeScheduleButton,
            TextView stepLabel,
            View episodeSlot1,
            View episodeSlot2,
            View episodeSlot3,
            View episodeSlot4,
            View episodeSlot5,
            View playedSlot1,
            View playedSlot2,
            View playedSlot3,
            View playedSlot4,
            View playedSlot5,
            ProgressBar progressRail,
            ProgressBar progressDot1,
            ProgressBar progressDot2,
            ProgressBar progressDot3,
            ProgressBar progressDot4,
            FrameLayout rowContainer) {
        // Fields are assigned in parameter order, matching the binding_1 to binding_26 slot order.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage1 = coverImage1;
        this.coverImage2 = coverImage2;
        this.coverImage3 = coverImage3;
        this.coverImage4 = coverImage4;
        this.coverImage5 = coverImage5;
        this.unlockArea = unlockArea;
        this.unlockedBadge = unlockedBadge;
        this.lockedBadge = lockedBadge;
        this.makeScheduleButton = makeScheduleButton;
        this.stepLabel = stepLabel;
        this.episodeSlot1 = episodeSlot1;
        this.episodeSlot2 = episodeSlot2;
        this.episodeSlot3 = episodeSlot3;
        this.episodeSlot4 = episodeSlot4;
        this.episodeSlot5 = episodeSlot5;
        this.playedSlot1 = playedSlot1;
        this.playedSlot2 = playedSlot2;
        this.playedSlot3 = playedSlot3;
        this.playedSlot4 = playedSlot4;
        this.playedSlot5 = playedSlot5;
        this.progressRail = progressRail;
        this.progressDot1 = progressDot1;
        this.progressDot2 = progressDot2;
        this.progressDot3 = progressDot3;
        this.progressDot4 = progressDot4;
        this.rowContainer = rowContainer;
    }

    @NonNull
    public static ComicPageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates R.layout.comic_page_base through the library with the default component; pass a
        // null root and false to get a detached view.
        return ViewDataBinding.<ComicPageBindingBase>inflateInternal(inflater, R.layout.comic_page_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
