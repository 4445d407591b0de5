/*
 * Declares final references to a rounded image, a card and a frame of one layout, set once by a
 * subclass through the protected constructor after the superclass has been built; no inflate
 * method exists here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public final RoundedImageView roundImage;

    public final CardView imageCard;

    public final FrameLayout imageFrame;

    protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView roundImage
        , CardView imageCard
        , FrameLayout imageFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
        this.imageCard = imageCard;
        this.imageFrame = imageFrame;
    }

}
