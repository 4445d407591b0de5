/*
 * Holds three text views and a RadioGroup of an options layout as final fields that a subclass
 * constructor supplies; no inflation or binding logic is defined here.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstOption;
    @NonNull
    public final TextView secondOption;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final TextView helpText;

    /**
     * firstOption, secondOption and helpText are all TextViews, so they are told apart only by
     * their position in the argument list.
     */
    protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstOption, TextView secondOption, RadioGroup optionGroup, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.optionGroup = optionGroup;
        this.helpText = helpText;
    }
}
