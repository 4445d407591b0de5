/*
 * Holds the two buttons of one layout and inflates that layout into a new binding; the superclass
 * constructor receives the component, the root view and a count of observable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

    public final Button positiveButton;

    public final Button negativeButton;

    protected ButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button positiveButton
        , Button negativeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static ButtonBarBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ButtonBarBinding2 inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached, gets
        // no layout params from a parent, and must be added to a view tree separately.
        return (ButtonBarBinding2) ViewDataBinding.inflateInternal(inflater, com.prinelix.toons.R.layout.L, null, false, component);
    }
}
