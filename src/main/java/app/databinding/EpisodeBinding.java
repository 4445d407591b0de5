/*
 * Declares final references to a button, two images, three ConstraintLayouts and three text views
 * of one layout. There is no inflate method, so the values come from a subclass calling the
 * protected constructor. That constructor passes the component, root and observable-field count up
 * before storing each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EpisodeBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final ConstraintLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final TextView durationText;

    /**
     * Arguments are positional: swapping two of the same type, such as the three
     * ConstraintLayouts, still compiles but silently points the fields at the wrong views.
     */
    protected EpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView leftImage
        , ImageView rightImage
        , ConstraintLayout headerLayout
        , TextView titleText
        , TextView subtitleText
        , ConstraintLayout contentLayout
        , ConstraintLayout footerLayout
        , TextView durationText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.durationText = durationText;
    }

}
