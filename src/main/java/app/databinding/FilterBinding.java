/*
 * Holds the views of one layout as public final fields set once by a subclass constructor, among
 * them five AppCompatRadioButton options, a RadioGroup and a button. The static inflate pair
 * creates an instance from the layout resource, with the one-argument form adding the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class FilterBinding extends ViewDataBinding {

    public final LinearLayout buttonLayout;

    public final Button applyButton;

    public final FrameLayout filterFrame;

    public final TextView footerText;

    public final AppCompatRadioButton optionOne;

    public final AppCompatRadioButton optionFive;

    public final LinearLayout optionsLayout;

    public final AppCompatRadioButton optionThree;

    public final AppCompatRadioButton optionTwo;

    public final AppCompatRadioButton optionFour;

    public final RadioGroup sortGroup;

    public final TextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations, for example filterFrame
     * first and buttonLayout last. Each is stored in the field with its own name.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout filterFrame, Button applyButton, RadioGroup sortGroup, TextView titleText,
            AppCompatRadioButton optionOne, AppCompatRadioButton optionTwo,
            LinearLayout optionsLayout, AppCompatRadioButton optionThree,
            AppCompatRadioButton optionFour, AppCompatRadioButton optionFive, TextView footerText,
            LinearLayout buttonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterFrame = filterFrame;
        this.applyButton = applyButton;
        this.sortGroup = sortGroup;
        this.titleText = titleText;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionsLayout = optionsLayout;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.footerText = footerText;
        this.buttonLayout = buttonLayout;
    }

    public static FilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FilterBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates R.layout.M with no parent and attachToRoot false. No parent layout params are
        // applied, and the caller must place getRoot() in a hierarchy itself.
        return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.M, null, false, component);
    }
}
