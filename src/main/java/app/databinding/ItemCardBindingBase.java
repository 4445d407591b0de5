/*
 * Abstract base that keeps nine final references to the views of a layout built around a CardView.
 * Subclasses hand the views in through the protected constructor, and the fields never change
 * afterwards. It has no inflate factory of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView genrePillText;
    @NonNull
    public final CardView itemCard;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemLabel;
    @NonNull
    public final TextView itemSubLabel;
    @NonNull
    public final ProgressBar itemProgress;
    @NonNull
    public final ImageView itemRatingIcon;
    @NonNull
    public final TextView itemRatingText;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores each
     * view. Several parameters are renamed on the way: itemTitle becomes genrePillText, item
     * becomes itemCard, item1 becomes itemContainer, itemImg becomes itemImage and bookProgress
     * becomes itemProgress.
     */
    protected ItemCardBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final TextView itemTitle, final CardView item, final LinearLayout item1, final ImageView itemImg, final TextView itemLabel, final TextView itemSubLabel, final ProgressBar bookProgress, final ImageView itemRatingIcon, final TextView itemRatingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genrePillText = itemTitle;
        this.itemCard = item;
        this.itemContainer = item1;
        this.itemImage = itemImg;
        this.itemLabel = itemLabel;
        this.itemSubLabel = itemSubLabel;
        this.itemProgress = bookProgress;
        this.itemRatingIcon = itemRatingIcon;
        this.itemRatingText = itemRatingText;
    }
}
