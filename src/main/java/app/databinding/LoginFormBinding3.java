/*
 * Holds typed references to the views of a form layout: two TextInputEditText fields inside
 * TextInputLayouts, three buttons, an image toggle, a Lottie animation and surrounding text views
 * and containers. A subclass builds it through the protected constructor. The static inflate
 * overloads create one from the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public abstract class LoginFormBinding3 extends ViewDataBinding {

    public final AppCompatTextView linkText;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView helperText;

    public final LinearLayout buttonRow;

    public final AppCompatImageView passwordToggle;

    public final FrameLayout formFrame;

    public final ImageView logoView;

    public final TextView errorText;

    public final TextView titleText;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final Button loginButton;

    public final Button signupButton;

    public final AppCompatButton forgotButton;

    public final LottieAnimationView loadingAnimation;

    /**
     * Supplies the default binding component, which can be null.
     */
    @androidx.annotation.NonNull
    public static LoginFormBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false only uses root for layout
     * parameters; a null root gives neither. The cast throws if the layout is bound to another
     * class.
     */
    @androidx.annotation.NonNull
    public static LoginFormBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LoginFormBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.f, root, attachToRoot, component);
    }

    /**
     * Parameter order differs from field order, with logoView first and buttonRow last, so
     * subclasses pass views by position here. Both inputs are TextInputEditText and both input
     * layouts TextInputLayout, so swapping them compiles but wires the wrong views.
     */
    protected LoginFormBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoView, TextInputEditText emailInput, TextView errorText,
            TextInputLayout emailLayout, Button loginButton, LottieAnimationView loadingAnimation, TextView titleText, Button signupButton,
            AppCompatButton forgotButton, AppCompatImageView passwordToggle, ConstraintLayout rootLayout, AppCompatTextView linkText,
            TextInputEditText passwordInput, TextInputLayout passwordLayout, FrameLayout formFrame, AppCompatTextView helperText, LinearLayout buttonRow) {
        // The base class receives the component, root and count of observed fields before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.emailLayout = emailLayout;
        this.loginButton = loginButton;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.signupButton = signupButton;
        this.forgotButton = forgotButton;
        this.passwordToggle = passwordToggle;
        this.rootLayout = rootLayout;
        this.linkText = linkText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.formFrame = formFrame;
        this.helperText = helperText;
        this.buttonRow = buttonRow;
    }
}
