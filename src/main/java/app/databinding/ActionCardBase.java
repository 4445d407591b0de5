/*
 * Declares the eleven views of a card as final fields and offers no inflate of its own, so an
 * instance only comes from a subclass that maps a layout's views and passes them in. Nothing is
 * observed here; the fields are plain view references fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the nudge card under the names NudgeBinder uses; ActionCardBinding fills them.
 */
public abstract class ActionCardBase extends ViewDataBinding {
    @NonNull
    public final Button btn;

    @NonNull
    public final ConstraintLayout arrowRoot;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ConstraintLayout cardRoot;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivBottomArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTopArrow;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTimerText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Three ConstraintLayouts and then four ImageViews arrive back to back. The call's order alone
     * decides which of arrowRoot, rootContainer, cardRoot, ivBackground, ivBottomArrow, ivIcon and
     * ivTopArrow gets which view, and a reordered call still compiles.
     */
    protected ActionCardBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btn,
            ConstraintLayout arrowRoot,
            ConstraintLayout rootContainer,
            ConstraintLayout cardRoot,
            ImageView ivBackground,
            ImageView ivBottomArrow,
            ImageView ivIcon,
            ImageView ivTopArrow,
            TextView tvSubTitle,
            TextView tvTimerText,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.arrowRoot = arrowRoot;
        this.rootContainer = rootContainer;
        this.cardRoot = cardRoot;
        this.ivBackground = ivBackground;
        this.ivBottomArrow = ivBottomArrow;
        this.ivIcon = ivIcon;
        this.ivTopArrow = ivTopArrow;
        this.tvSubTitle = tvSubTitle;
        this.tvTimerText = tvTimerText;
        this.tvTitle = tvTitle;
    }
}
