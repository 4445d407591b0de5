/*
 * Provides final references to the views of the radio_option layout: a radio button, title, label,
 * value, price, old price, discount, note and status texts, left, right and check icons, and two
 * rows in the root constraint layout. inflate adds the default binding component and calls
 * inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class RadioOptionBinding extends ViewDataBinding {
    public final RadioButton radioButton;
    public final TextView priceText;
    public final LinearLayout detailRow;
    public final ImageView leftIcon;
    public final TextView discountText;
    public final TextView labelText;
    public final ImageView checkIcon;
    public final LinearLayout optionRow;
    public final TextView noteText;
    public final TextView valueText;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final ImageView rightIcon;
    public final TextView oldPriceText;
    public final TextView titleText;

    /**
     * The list holds eight TextView parameters, five of them (priceText through statusText) in a
     * run. Reordering them, for instance priceText with oldPriceText, compiles yet shows each
     * value in the other view. leftIcon, rightIcon and checkIcon are all ImageView and carry the
     * same risk.
     */
    protected RadioOptionBinding(Object bindingComponent, View rootView, int viewCount, TextView titleText,
            LinearLayout detailRow, ImageView checkIcon, LinearLayout optionRow, TextView labelText,
            TextView valueText, ImageView leftIcon, ImageView rightIcon, ConstraintLayout rootLayout,
            RadioButton radioButton, TextView priceText, TextView oldPriceText, TextView discountText,
            TextView noteText, TextView statusText) {
        super(bindingComponent, rootView, viewCount);
        this.titleText = titleText;
        this.detailRow = detailRow;
        this.checkIcon = checkIcon;
        this.optionRow = optionRow;
        this.labelText = labelText;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.noteText = noteText;
        this.statusText = statusText;
    }

    public static RadioOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RadioOptionBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException on a mismatched layout binding. With attachToRoot
        // false, parent only lends layout parameters.
        return (RadioOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.radio_option, parent,
                attachToRoot, bindingComponent);
    }
}
