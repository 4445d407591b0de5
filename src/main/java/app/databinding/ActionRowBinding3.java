/*
 * Abstract data binding base that keeps final references to the views of an action row layout, so
 * callers read them as fields instead of looking them up. A concrete subclass resolves the views
 * and hands them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding3 extends ViewDataBinding {

    public final LinearLayout actionRow;

    public final Button actionButton;

    public final ImageView actionIcon;

    public final TextView counterText;

    public final TextView titleText;

    /**
     * Arguments run in a different order from the field declarations, with the title first, so a
     * subclass must pass views by parameter position.
     */
    protected ActionRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, LinearLayout actionRow, Button actionButton, ImageView actionIcon,
            TextView counterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionRow = actionRow;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.counterText = counterText;
    }
}
