/*
 * Holds one text view of a layout as a final field that a subclass constructor sets once; no
 * inflate helpers or binding logic are defined here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView messageText;

    protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
