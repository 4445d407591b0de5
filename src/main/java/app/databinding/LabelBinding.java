/*
 * Holds one text view of a layout as a final field that a subclass constructor sets once; it
 * declares no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
