/*
 * Binds a row layout with a ConstraintLayout root holding a shaped image and three text views.
 * inflate builds the row from its layout resource and defers to bind. bind finds the four children
 * in order and throws with the resource name of the first missing one. The id constants are
 * resolved only under this row's root, so an id also used by another layout does not clash.
 */
package talterio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.byteplus.talterio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ShapeableImageView can clip its image to a shape appearance, such as rounded corners, set in
     * the layout or at runtime.
     */
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    private ShapeableItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView nameText,
            @NonNull TextView timeText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With true, the view is added to parent
     * before bind runs.
     */
    @NonNull
    public static ShapeableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps parent's layout params for the row while
        // leaving attachment to the flag check.
        View root = inflater.inflate(R.layout.x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeableItemBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. After a break it holds the failing id, and the message
        // below is built from it.
        int id;
        missingId: {
            id = R.id.t;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.v;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The order of lookups is avatar, name, time, content. If timeText and contentText are
            // both absent, only timeText is reported.
            id = R.id.V;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.r0;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ShapeableItemBinding((ConstraintLayout) rootView, avatar, nameText,
                    timeText, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
