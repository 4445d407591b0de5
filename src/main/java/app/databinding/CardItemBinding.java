/*
 * Abstract holder for a card layout's thirteen views: a CardView, a FrameLayout, a LinearLayout, a
 * ProgressBar, four ImageViews and five TextViews. A subclass locates the views and passes them to
 * the protected constructor. The constructor stores each one in a public final field, so callers
 * reach the views directly instead of searching the tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    public final TextView title;

    public final CardView card;

    public final ImageView icon;

    public final TextView subtitle;

    public final ProgressBar progress;

    public final LinearLayout container;

    public final ImageView thumbnail;

    public final ImageView overlay;

    public final FrameLayout frame;

    public final ImageView badge;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, CardView card, ImageView icon, TextView subtitle, ProgressBar progress,
            LinearLayout container, ImageView thumbnail, ImageView overlay, FrameLayout frame,
            ImageView badge, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        // The component, root and observed-field count go to ViewDataBinding before any field is
        // set. The views are assigned once and never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.card = card;
        this.icon = icon;
        this.subtitle = subtitle;
        this.progress = progress;
        this.container = container;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.frame = frame;
        this.badge = badge;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
