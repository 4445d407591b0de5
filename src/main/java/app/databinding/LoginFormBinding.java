/*
 * Abstract base for the login form binding. It holds fifteen final view fields, which a subclass
 * such as LoginFormBindingImpl fills through the protected constructor. Callers obtain an instance
 * through inflate. The order of the constructor parameters is a contract, because the subclass
 * passes views by position. Reordering the parameters without changing the subclass would put
 * views into the wrong fields or fail the casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.login_form under the names its callers use.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final EditText emailInput;

    /**
     * Typed as View, so callers need a cast before using any widget-specific method.
     */
    @NonNull
    public final View forgotButton;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final View logoView;

    @NonNull
    public final TextView signupButton;

    @NonNull
    public final View forgetPasswordButton;

    @NonNull
    public final TextView emailHintView;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final FrameLayout mailParentView;

    @NonNull
    public final ProgressBar progressOverlay;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView confirmPasswordHintView;

    @NonNull
    public final TextView errorText;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks;
     * LoginFormBindingImpl passes 0.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText emailInput,
            View forgotButton,
            TextView helperText,
            View logoView,
            TextView signupButton,
            View forgetPasswordButton,
            TextView emailHintView,
            EditText passwordInput,
            FrameLayout mailParentView,
            ProgressBar progressOverlay,
            TextView hintView,
            ImageView backImage,
            TextView loginButton,
            TextView confirmPasswordHintView,
            TextView errorText) {
        // The component, root and field count are passed up first. The fifteen fields are then
        // assigned in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.forgotButton = forgotButton;
        this.helperText = helperText;
        this.logoView = logoView;
        this.signupButton = signupButton;
        this.forgetPasswordButton = forgetPasswordButton;
        this.emailHintView = emailHintView;
        this.passwordInput = passwordInput;
        this.mailParentView = mailParentView;
        this.progressOverlay = progressOverlay;
        this.hintView = hintView;
        this.backImage = backImage;
        this.loginButton = loginButton;
        this.confirmPasswordHintView = confirmPasswordHintView;
        this.errorText = errorText;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates R.layout.login_form through the data-binding path with the default component.
        // attachToRoot behaves as it does in LayoutInflater, and the method returns the binding
        // created for that layout.
        return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.login_form, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
