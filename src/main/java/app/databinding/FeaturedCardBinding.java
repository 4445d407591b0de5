/*
 * Exposes typed references to three cards, each with an avatar, label and icon, plus a title,
 * footer, divider and two frames of one inflated layout. The inflate overloads hand the layout to
 * ViewDataBinding.inflateInternal, and a concrete subclass supplies the views through the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class FeaturedCardBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardOne;

    public final androidx.cardview.widget.CardView cardThree;

    public final androidx.cardview.widget.CardView cardTwo;

    public final com.mikhaellopez.circularimageview.CircularImageView avatarOne;

    public final com.mikhaellopez.circularimageview.CircularImageView avatarThree;

    public final com.mikhaellopez.circularimageview.CircularImageView avatarTwo;

    public final android.widget.FrameLayout footerFrame;

    public final android.widget.FrameLayout frameContainer;

    public final TextView footerText;

    public final android.widget.ImageView iconOne;

    public final android.widget.ImageView iconThree;

    public final android.widget.ImageView iconTwo;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final android.view.View divider;

    public final TextView titleText;

    /**
     * Fills in the default component, which may be null, and otherwise behaves like the
     * four-argument overload.
     */
    @androidx.annotation.NonNull
    public static FeaturedCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false and a non-null root, root's layout parameters are applied but the
     * view is not added; with a null root they are dropped. The cast throws if the layout maps to
     * another binding class.
     */
    @androidx.annotation.NonNull
    public static FeaturedCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (FeaturedCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.z6, root, attachToRoot, component);
    }

    /**
     * Parameters come in a different order from the field declarations (frameContainer first,
     * footerText last), so subclasses must pass views by position in this list; every field is
     * assigned exactly once here.
     */
    protected FeaturedCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameContainer, android.view.View divider,
            com.mikhaellopez.circularimageview.CircularImageView avatarOne, com.mikhaellopez.circularimageview.CircularImageView avatarTwo,
            com.mikhaellopez.circularimageview.CircularImageView avatarThree, TextView labelOne, TextView labelTwo, TextView labelThree, android.widget.ImageView iconOne,
            android.widget.ImageView iconTwo, android.widget.ImageView iconThree, androidx.cardview.widget.CardView cardOne, androidx.cardview.widget.CardView cardTwo,
            androidx.cardview.widget.CardView cardThree, TextView titleText, android.widget.FrameLayout footerFrame, TextView footerText) {
        // The base class records the component, root and observed-field count before any view
        // field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.titleText = titleText;
        this.footerFrame = footerFrame;
        this.footerText = footerText;
    }
}
