/*
 * Exposes the nineteen views of R.layout.player_base as public final fields and builds the
 * concrete binding for that layout through two inflate overloads. The views are mostly TextViews,
 * with FrameLayout containers, an ImageView and a SegmentedProgressBar. A subclass passes every
 * view into the protected constructor. Once the superclass holds the component, the root and the
 * observed-field count, the constructor assigns each view to the field of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.utils.SegmentedProgressBar;
import com.prinelix.toons.R;

/**
 * The views of R.layout.player_base under the names its callers use.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
    @NonNull
    public final View crossButton;

    @NonNull
    public final FrameLayout crossButtonLayout;

    @NonNull
    public final FrameLayout streakCtaLayout;

    @NonNull
    public final FrameLayout streakPgBarLayout;

    @NonNull
    public final TextView buttonSecondary;

    @NonNull
    public final FrameLayout clRoot;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView buttonPrimary;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView buttonContinue;

    @NonNull
    public final TextView buttonQuit;

    @NonNull
    public final TextView streakSubtitle;

    @NonNull
    public final TextView totalCoinRewardValue;

    @NonNull
    public final TextView coinRewardLabel;

    @NonNull
    public final TextView coinRewardValue;

    @NonNull
    public final TextView totalCoinRewardLabel;

    @NonNull
    public final SegmentedProgressBar streakProgressBar;

    @NonNull
    public final TextView streakProgressText;

    /**
     * The order of these parameters must match what the subclass passes. Many neighbours are
     * TextViews, so swapping title and subtitle, say, would still compile but bind each field to
     * the other's view.
     */
    protected PlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View crossButton,
            FrameLayout crossButtonLayout,
            FrameLayout streakCtaLayout,
            FrameLayout streakPgBarLayout,
            TextView buttonSecondary,
            FrameLayout clRoot,
            TextView title,
            TextView subtitle,
            TextView buttonPrimary,
            ImageView image,
            TextView buttonContinue,
            TextView buttonQuit,
            TextView streakSubtitle,
            TextView totalCoinRewardValue,
            TextView coinRewardLabel,
            TextView coinRewardValue,
            TextView totalCoinRewardLabel,
            SegmentedProgressBar streakProgressBar,
            TextView streakProgressText) {
        // The superclass is set up first, so the binding's root and component exist before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.crossButton = crossButton;
        this.crossButtonLayout = crossButtonLayout;
        this.streakCtaLayout = streakCtaLayout;
        this.streakPgBarLayout = streakPgBarLayout;
        this.buttonSecondary = buttonSecondary;
        this.clRoot = clRoot;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonPrimary = buttonPrimary;
        this.image = image;
        this.buttonContinue = buttonContinue;
        this.buttonQuit = buttonQuit;
        this.streakSubtitle = streakSubtitle;
        this.totalCoinRewardValue = totalCoinRewardValue;
        this.coinRewardLabel = coinRewardLabel;
        this.coinRewardValue = coinRewardValue;
        this.totalCoinRewardLabel = totalCoinRewardLabel;
        this.streakProgressBar = streakProgressBar;
        this.streakProgressText = streakProgressText;
    }

    /**
     * Shorthand for inflating without a parent: root is null and attachToRoot is false. The
     * returned binding's root view is therefore detached and gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static PlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the new view is added to
        // root; with false, root, when given, only supplies layout parameters.
        return ViewDataBinding.<PlayerBindingBase>inflateInternal(inflater, R.layout.player_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
