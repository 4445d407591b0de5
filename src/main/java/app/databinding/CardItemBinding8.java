/*
 * Exposes the three frames, three text views, image and card of one inflated layout as final
 * fields, and creates the binding through static inflate methods. The shorter inflate overload
 * fills in DataBindingUtil's default component and delegates. Both paths therefore end in
 * ViewDataBinding.inflateInternal with the same layout resource. The fields are set once in the
 * constructor and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding8 extends ViewDataBinding {

    public final FrameLayout firstFrame;

    public final TextView labelText;

    public final TextView countText;

    public final FrameLayout secondFrame;

    public final TextView valueText;

    public final FrameLayout thirdFrame;

    public final ImageView coverImage;

    public final CardView cardContainer;

    protected CardItemBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout firstFrame
        , TextView labelText
        , TextView countText
        , FrameLayout secondFrame
        , TextView valueText
        , FrameLayout thirdFrame
        , ImageView coverImage
        , CardView cardContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstFrame = firstFrame;
        this.labelText = labelText;
        this.countText = countText;
        this.secondFrame = secondFrame;
        this.valueText = valueText;
        this.thirdFrame = thirdFrame;
        this.coverImage = coverImage;
        this.cardContainer = cardContainer;
    }

    /**
     * The root argument supplies layout params; the view is added to root only when attachToRoot
     * is true, and root may be null when attachToRoot is false.
     */
    public static CardItemBinding8 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CardItemBinding8 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardItemBinding8) ViewDataBinding.inflateInternal(inflater, com.prinelix.toons.R.layout.B6, root, attachToRoot, component);
    }
}
