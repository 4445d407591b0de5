/*
 * Exposes the twelve views of R.layout.comic_pane_base as final fields: offer, coins, bonus,
 * bottom tag and price text, a timer with hours and minutes, a poster and a background image, and
 * the card and content layouts. The generated subclass passes them once to the constructor.
 * inflate creates a binding through the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.comic_pane_base under the names its callers use.
 */
public abstract class ComicPaneBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView offerText;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView welcomeOfferBottomTag;

    @NonNull
    public final TextView priceText;

    /**
     * The timer's hours and minutes live in two separate TextViews, so updating the countdown
     * means setting both.
     */
    @NonNull
    public final FrameLayout timerLayout;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final ImageView welcomeOfferBackgroundImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout contentLayout;

    protected ComicPaneBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView offerText,
            TextView coinsText,
            TextView bonusText,
            TextView welcomeOfferBottomTag,
            TextView priceText,
            FrameLayout timerLayout,
            TextView hoursText,
            TextView minutesText,
            ImageView posterImage,
            ImageView welcomeOfferBackgroundImage,
            CardView cardView,
            FrameLayout contentLayout) {
        // Fields are assigned once in parameter order; being final, they cannot be reassigned
        // later.
        super(_bindingComponent, _root, _localFieldCount);
        this.offerText = offerText;
        this.coinsText = coinsText;
        this.bonusText = bonusText;
        this.welcomeOfferBottomTag = welcomeOfferBottomTag;
        this.priceText = priceText;
        this.timerLayout = timerLayout;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.posterImage = posterImage;
        this.welcomeOfferBackgroundImage = welcomeOfferBackgroundImage;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ComicPaneBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This is the only inflate overload: pass a null root and false to get a detached view.
        return ViewDataBinding.<ComicPaneBindingBase>inflateInternal(inflater, R.layout.comic_pane_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
