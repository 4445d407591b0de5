/*
 * Abstract data binding for a form screen inside coordinator and scroll layouts. It exposes
 * inputs, a spinner, a submit button, progress views, texts, dividers and a nested binding as
 * final fields. Callers create it with inflate: the three-argument form passes the default binding
 * component to the four-argument form, which inflates the layout resource and returns the binding.
 * The constructor stores each argument in the field of the same name and does no other work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class LoginFormBinding5 extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final ImageView logoImage;

    /**
     * toolbarInclude is a nested TagSheetBinding for an included layout, not a plain view; reach
     * its views through its own fields.
     */
    public final TagSheetBinding toolbarInclude;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView headerText;

    public final TextView subtitleText;

    public final TextView labelText;

    public final AppCompatSpinner spinner;

    public final EditText firstInput;

    public final EditText secondInput;

    public final FrameLayout progressContainer;

    public final TextView hintText;

    public final ScrollView scrollView;

    public final ProgressBar progressBar;

    public final ConstraintLayout formLayout;

    public final Button submitButton;

    public final ImageView iconImage;

    public final TextView footerText;

    public final TextView infoText;

    public final View firstDivider;

    public final View secondDivider;

    public final View thirdDivider;

    /**
     * Twenty-two views follow the three standard arguments, in the same order as the field
     * declarations, with the nested binding third. Swapping two views of one type, such as
     * firstInput and secondInput, still compiles but binds the wrong view, so keep positions
     * exact.
     */
    protected LoginFormBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, ImageView logoImage, TagSheetBinding toolbarInclude,
            CoordinatorLayout coordinatorLayout, TextView headerText, TextView subtitleText,
            TextView labelText, AppCompatSpinner spinner, EditText firstInput, EditText secondInput,
            FrameLayout progressContainer, TextView hintText, ScrollView scrollView,
            ProgressBar progressBar, ConstraintLayout formLayout, Button submitButton,
            ImageView iconImage, TextView footerText, TextView infoText, View firstDivider,
            View secondDivider, View thirdDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.toolbarInclude = toolbarInclude;
        this.coordinatorLayout = coordinatorLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.spinner = spinner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.progressContainer = progressContainer;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.infoText = infoText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    /**
     * Equivalent to calling the four-argument form with DataBindingUtil's default component.
     */
    public static LoginFormBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout parameters and, when attachToRoot is true, becomes the parent of
     * the inflated form.
     */
    public static LoginFormBinding5 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LoginFormBinding5>inflateInternal(inflater, R.layout.y0, root, attachToRoot, bindingComponent);
    }
}
