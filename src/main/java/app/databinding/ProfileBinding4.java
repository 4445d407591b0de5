/*
 * Declares final references to a button, two text views, a circular image and a name text view of
 * one layout. A subclass fills them through the protected constructor, since no inflate method
 * exists here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ProfileBinding4 extends ViewDataBinding {

    public final Button actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final CircularImageView avatarImage;

    public final TextView nameText;

    protected ProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView titleText
        , TextView subtitleText
        , CircularImageView avatarImage
        , TextView nameText
        ) {
        // The fields are assigned only after the superclass constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
