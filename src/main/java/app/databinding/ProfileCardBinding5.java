/*
 * Base for a profile layout binding that stores two circular images and three text views in final
 * fields, each set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ProfileCardBinding5 extends ViewDataBinding {
    @NonNull
    public final CircularImageView avatarTwo;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView followersText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircularImageView avatarOne;

    /**
     * Subclasses pass avatarOne and avatarTwo, then the name, followers and bio text. The field
     * order differs, but each view is assigned by name.
     */
    protected ProfileCardBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , CircularImageView avatarOne
        , CircularImageView avatarTwo
        , TextView nameText
        , TextView followersText
        , TextView bioText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarTwo = avatarTwo;
        this.bioText = bioText;
        this.followersText = followersText;
        this.nameText = nameText;
        this.avatarOne = avatarOne;
    }
}
