/*
 * Holds typed references to six views of the item_card layout, three image views followed by three
 * text views. The concrete binding sets them once through the constructor. inflate builds the
 * binding from the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.item_card under the names its callers use.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView animePlayImg;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView authorName;

    /**
     * The first three parameters are all ImageView, so the subclass must keep badge, play and
     * cover in this order; the types alone would not catch a swap.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView badgeImage,
            ImageView animePlayImg,
            ImageView coverImage,
            TextView subtitleText,
            TextView durationText,
            TextView authorName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.animePlayImg = animePlayImg;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.authorName = authorName;
    }

    /**
     * Each call inflates a new view tree and returns a new binding for it.
     */
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
