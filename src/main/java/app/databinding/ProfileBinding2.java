/*
 * Declares the ten views of the profile_2 layout as final public fields, filled once by a subclass
 * constructor with views it has already looked up. The static inflate method is the entry point:
 * it inflates the layout and returns the binding the data binding library built for it, whose
 * concrete type is a subclass such as ProfileBinding2Impl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

/**
 * The views of R.layout.profile_2 under the names its callers use.
 */
public abstract class ProfileBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final FrameLayout infoLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView genreText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final RatingBar averageRating;

    @NonNull
    public final ImageView avatarImage;

    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView itemList,
            FrameLayout infoLayout,
            TextView descriptionText,
            TextView nameText,
            TextView genreText,
            RatingBar ratingBar,
            TextView authorText,
            FrameLayout footerLayout,
            RatingBar averageRating,
            ImageView avatarImage) {
        // The superclass keeps the root and local field count; the fields below just hold the
        // views in the order the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.infoLayout = infoLayout;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.genreText = genreText;
        this.ratingBar = ratingBar;
        this.authorText = authorText;
        this.footerLayout = footerLayout;
        this.averageRating = averageRating;
        this.avatarImage = avatarImage;
    }

    /**
     * Inflates profile_2 with the default binding component. When attachToRoot is true, the new
     * tree is added to root, as with LayoutInflater.
     */
    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The cast is unchecked, so this assumes the library maps profile_2 to a ProfileBinding2
        // subclass.
        return ViewDataBinding.<ProfileBinding2>inflateInternal(inflater, R.layout.profile_2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
