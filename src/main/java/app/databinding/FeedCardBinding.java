/*
 * Abstract binding that exposes thirty-one views of one card layout, plus one nested
 * ExtraContentBinding, as final public fields. A subclass fills them once through the protected
 * constructor, and they carry no other state. The two inflate overloads build that subclass from
 * the layout resource through ViewDataBinding.inflateInternal, using the default binding component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated;
import com.prinelix.toons.R;

public abstract class FeedCardBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final HorizontalScrollView scrollRow;
    @NonNull
    public final LinearLayout linearFooter;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final View spacerView;
    @NonNull
    public final ContinuousRippleView rippleButton;
    @NonNull
    public final ContinuousRippleViewNonActivated rippleStatic;
    @NonNull
    public final ImageView imageBanner;
    @NonNull
    public final CardView cardSecondary;
    @NonNull
    public final ConstraintLayout constraintMain;
    @NonNull
    public final ConstraintLayout constraintSub;
    @NonNull
    public final CardView cardPrimary;
    /**
     * Unlike every other field, this holds an ExtraContentBinding object rather than a view.
     */
    @NonNull
    public final ExtraContentBinding contentPanel;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final ImageView iconPrimary;
    @NonNull
    public final ImageView iconSecondary;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Parameters arrive in a different order from the field declarations, but each one is assigned
     * to the field of the same name. A subclass passes its casts positionally, and many parameters
     * share a type: six ImageViews, six TextViews and five FrameLayouts. A swapped argument among
     * those would still compile but store the wrong view.
     */
    protected FeedCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout headerContainer, TextView titleText, ImageView imageAvatar, CardView cardPrimary
            , CardView cardSecondary, ImageView coverImage, ImageView iconPrimary, ProgressBar loadingProgress
            , TextView captionText, TextView labelText, ContinuousRippleView rippleButton
            , ContinuousRippleViewNonActivated rippleStatic, FrameLayout frameTop, ImageView iconSecondary
            , LottieAnimationView animationView, ExtraContentBinding contentPanel, FrameLayout frameLeft
            , FrameLayout frameRight, TextView nameText, ImageView imageBanner, FrameLayout frameBottom
            , ImageView imageBadge, TextView countText, Button actionButton, LinearLayout linearFooter
            , ConstraintLayout constraintMain, ConstraintLayout constraintSub, HorizontalScrollView scrollRow
            , View spacerView, RecyclerView recyclerList, FrameLayout frameOverlay, TextView footerText
    ) {
        // Forwards the count of observed local fields chosen by the subclass; the base class
        // receives the component and root unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.constraintMain = constraintMain;
        this.constraintSub = constraintSub;
        this.headerContainer = headerContainer;
        this.loadingProgress = loadingProgress;
        this.titleText = titleText;
        this.captionText = captionText;
        this.rippleButton = rippleButton;
        this.frameTop = frameTop;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.labelText = labelText;
        this.animationView = animationView;
        this.contentPanel = contentPanel;
        this.imageAvatar = imageAvatar;
        this.coverImage = coverImage;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.imageBanner = imageBanner;
        this.imageBadge = imageBadge;
        this.recyclerList = recyclerList;
        this.frameBottom = frameBottom;
        this.frameOverlay = frameOverlay;
        this.nameText = nameText;
        this.countText = countText;
        this.linearFooter = linearFooter;
        this.spacerView = spacerView;
        this.rippleStatic = rippleStatic;
        this.scrollRow = scrollRow;
        this.footerText = footerText;
    }

    @NonNull
    public static FeedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding the data-binding
        // mapper creates for it, typed as this abstract class.
        return ViewDataBinding.<FeedCardBinding>inflateInternal(inflater, R.layout.s6, root, attachToRoot, component);
    }
}
