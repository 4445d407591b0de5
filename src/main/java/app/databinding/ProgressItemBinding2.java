/*
 * Holds the seventeen views of a progress item layout as final fields that a subclass constructor
 * fills once. The views are images, texts, two progress bars and several containers. No inflate
 * helpers or binding logic are declared here, so rebinding comes entirely from the base
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar secondaryProgress;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView viewsText;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView likesText;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * Argument order must follow the parameter list, because it contains several runs of the same
     * type: four ImageViews, five TextViews, four LinearLayouts and two ProgressBars. A misplaced
     * argument within any of these groups compiles but binds the wrong view.
     */
    protected ProgressItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView coverImage, TextView titleText, ImageView badgeImage
            , ConstraintLayout cardLayout, LinearLayout infoLayout, TextView durationText
            , ProgressBar progressBar, ProgressBar secondaryProgress, ImageView thumbImage
            , TextView viewsText, LinearLayout statsLayout, LinearLayout bottomLayout
            , TextView likesText, ImageView shareImage, RelativeLayout overlayLayout
            , TextView authorText, LinearLayout tagsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.cardLayout = cardLayout;
        this.infoLayout = infoLayout;
        this.durationText = durationText;
        // progressBar and secondaryProgress share the ProgressBar type, so only their parameter
        // positions tell the two bars apart.
        this.progressBar = progressBar;
        this.secondaryProgress = secondaryProgress;
        this.thumbImage = thumbImage;
        this.viewsText = viewsText;
        this.statsLayout = statsLayout;
        this.bottomLayout = bottomLayout;
        this.likesText = likesText;
        this.shareImage = shareImage;
        this.overlayLayout = overlayLayout;
        this.authorText = authorText;
        this.tagsLayout = tagsLayout;
    }
}
