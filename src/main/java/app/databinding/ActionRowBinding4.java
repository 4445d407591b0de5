/*
 * Gives callers direct references to one button, one image and two text views of a row layout. A
 * concrete subclass passes the views to the protected constructor, which stores each one once in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding4 extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Each view is assigned by parameter name, not by position, so a subclass must pass the
     * button, the image, the title and then the subtitle.
     */
    protected ActionRowBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView iconImage
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
