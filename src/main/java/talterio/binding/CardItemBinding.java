/*
 * Wraps a card layout whose ConstraintLayout root holds a card, two images and two text views, and
 * gives typed references to each of them. inflate builds the view tree from the layout resource
 * and passes it to bind. bind looks up every child by id and either builds the holder or throws an
 * exception naming the first id it could not find. The fields are final, so a holder stays tied to
 * the one view tree it was bound to.
 */
package talterio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.byteplus.talterio.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor is private, so holders come only from bind, which has already checked that
     * every reference is non-null.
     */
    private CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView card,
            @NonNull ImageView coverImage,
            @NonNull ImageView badgeImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.card = card;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, the view is added to
     * parent before binding, and a null parent fails at addView.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent supply layout params while the inflater leaves attaching
        // to the next step, so both cases go through the same bind call.
        View root = inflater.inflate(R.layout.v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id always holds the id being tried. When a lookup fails and control jumps out of the
        // labelled block, the message below names exactly that view. Lookups run card, cover,
        // badge, title, subtitle, so if both cover and title are absent, cover is the one
        // reported.
        int id;
        missingId: {
            id = R.id.D;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.E;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.F;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.G;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.H;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. A root of any other type
            // fails here with a ClassCastException.
            return new CardItemBinding((ConstraintLayout) rootView, card, coverImage, badgeImage,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
