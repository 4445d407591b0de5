/*
 * Declares the typed view references of a series header layout, for a concrete binding subclass to
 * fill. The class has no inflate helpers, so an instance comes only from a subclass constructor
 * that passes each view in parameter order and then reads the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class SeriesHeaderBinding extends ViewDataBinding {

    // UI Components
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button followButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CircularImageView profileImage;
    @NonNull
    public final RelativeLayout bannerLayout;
    /**
     * No adapter or layout manager is set in this class. The RecyclerView stays as inflated until
     * a caller configures it.
     */
    @NonNull
    public final RecyclerView episodeList;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView countView;

    /**
     * Twelve view arguments follow the field order. Several share a type (four TextViews and two
     * ImageViews), so a swapped pair compiles and binds the wrong view.
     */
    protected SeriesHeaderBinding(
            Object component,
            View root,
            int layoutIndex,
            LinearLayout headerContainer,
            TextView titleView,
            Button followButton,
            ImageView coverImage,
            ConstraintLayout contentLayout,
            ImageView logoImage,
            CircularImageView profileImage,
            RelativeLayout bannerLayout,
            RecyclerView episodeList,
            TextView nameView,
            TextView infoView,
            TextView countView
    ) {
        // The int is ViewDataBinding's count of observed local fields.
        super(component, root, layoutIndex);
        // These are plain assignments. The @NonNull marks are annotations only and nothing here
        // checks the arguments.
        this.headerContainer = headerContainer;
        this.titleView = titleView;
        this.followButton = followButton;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.profileImage = profileImage;
        this.bannerLayout = bannerLayout;
        this.episodeList = episodeList;
        this.nameView = nameView;
        this.infoView = infoView;
        this.countView = countView;
    }
}
