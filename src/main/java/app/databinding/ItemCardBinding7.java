/*
 * Exposes five views of a card layout (two images, a title text, a linear container and the card
 * itself) as final fields set once by a subclass constructor. Neither inflate overload takes a
 * parent: the one-argument form adds the default binding component and the two-argument form
 * inflates the layout detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemCardBinding7 extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView titleText;

    protected ItemCardBinding7(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage,
            LinearLayout infoLayout, CardView cardView, ImageView thumbImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument lands in the field of the same name, so a call that mixes up avatarImage
        // and thumbImage (both ImageView) still compiles but binds the wrong view.
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemCardBinding7 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCardBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back unattached and no
        // parent-derived layout parameters are created, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<ItemCardBinding7>inflateInternal(inflater, R.layout.E7, null, false, component);
    }
}
