/*
 * Holds one Button for a layout binding; a concrete subclass finds the view and passes it into the
 * constructor, which stores it unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
