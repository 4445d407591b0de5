/*
 * Gives callers the many views of a list item as final fields: images, frames, text views, a
 * progress bar, a card and a nested header binding. It also inflates layout R.layout.D into an
 * instance. Callers get a binding from inflate and then read or change the views through its
 * fields, because nothing in this type binds data itself. The header row is its own
 * TitleSubtitleBinding rather than a plain view, so its title and subtitle sit two levels down.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ListItemMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout menuFrame;
    @NonNull
    public final ImageView likeImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final TextView labelText;
    /**
     * This is the binding of an included layout, not a view. Use headerRow.getRoot() for its root
     * view, and headerRow.titleText or headerRow.subtitleText for its texts.
     */
    @NonNull
    public final TitleSubtitleBinding headerRow;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView countText;
    /**
     * footerLayout and contentLayout share the ConstraintLayout type. Passing one in the other's
     * constructor slot compiles but wires the wrong view.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout tagRow;
    @NonNull
    public final ImageView leadIcon;
    @NonNull
    public final FrameLayout thumbFrame;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ImageView shareImage;

    /**
     * The 42 views arrive by position, and many share a type: 14 are ImageView, 13 TextView and 5
     * FrameLayout. Swapping two of the same type still compiles, so a subclass must follow this
     * exact order.
     */
    protected ListItemMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , FrameLayout menuFrame
        , ImageView likeImage
        , ImageView moreImage
        , ImageView thumbImage
        , FrameLayout overlayFrame
        , TextView labelText
        , TitleSubtitleBinding headerRow
        , LinearLayout actionRow
        , TextView hintText
        , ImageView badgeImage
        , FrameLayout topFrame
        , TextView noteText
        , ImageView overlayImage
        , TextView dateText
        , TextView authorText
        , TextView countText
        , ConstraintLayout footerLayout
        , View separatorView
        , CardView cardContainer
        , ImageView playImage
        , ImageView flagImage
        , ImageView checkImage
        , ImageView topIcon
        , TextView stateText
        , TextView extraText
        , ConstraintLayout contentLayout
        , LinearLayout tagRow
        , ImageView leadIcon
        , FrameLayout thumbFrame
        , ImageView endIcon
        , ProgressBar loadingBar
        , FrameLayout badgeFrame
        , View dividerView
        , TextView titleText
        , LinearLayout infoRow
        , ImageView middleIcon
        , TextView captionText
        , TextView durationText
        , TextView subtitleText
        , TextView ratingText
        , ImageView shareImage
    ) {
        // Passes the subclass's count of observed local fields to ViewDataBinding before any view
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.menuFrame = menuFrame;
        this.likeImage = likeImage;
        this.moreImage = moreImage;
        this.thumbImage = thumbImage;
        this.overlayFrame = overlayFrame;
        this.labelText = labelText;
        this.headerRow = headerRow;
        this.actionRow = actionRow;
        this.hintText = hintText;
        this.badgeImage = badgeImage;
        this.topFrame = topFrame;
        this.noteText = noteText;
        this.overlayImage = overlayImage;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.separatorView = separatorView;
        this.cardContainer = cardContainer;
        this.playImage = playImage;
        this.flagImage = flagImage;
        this.checkImage = checkImage;
        this.topIcon = topIcon;
        this.stateText = stateText;
        this.extraText = extraText;
        this.contentLayout = contentLayout;
        this.tagRow = tagRow;
        this.leadIcon = leadIcon;
        this.thumbFrame = thumbFrame;
        this.endIcon = endIcon;
        this.loadingBar = loadingBar;
        this.badgeFrame = badgeFrame;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.middleIcon = middleIcon;
        this.captionText = captionText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.shareImage = shareImage;
    }
    @NonNull
    public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view. The cast throws ClassCastException if R.layout.D belongs to another binding
        // class.
        return (ListItemMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.D, root, attachToRoot, bindingComponent);
    }
}
