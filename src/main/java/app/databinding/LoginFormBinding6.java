/*
 * Gives typed access to the views of the login_form_6 layout: a logo, a Material text input layout
 * with its edit field, a submit button, helper and error texts, and a form container. inflate
 * fills in the default binding component and calls inflateWithComponent, which inflates through
 * ViewDataBinding.inflateInternal and casts. All fields are final and are set only in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public abstract class LoginFormBinding6 extends ViewDataBinding {
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final Button submitButton;
    public final ImageView logoImage;
    public final LinearLayout formContainer;
    public final TextView helperText;
    public final TextView errorText;

    /**
     * errorText and helperText are both TextView and are separated by formContainer in this list,
     * so a swap between them compiles but misbinds.
     */
    protected LoginFormBinding6(Object bindingComponent, View rootView, int viewCount, ImageView logoImage,
            Button submitButton, TextInputLayout inputLayout, TextInputEditText inputField, TextView errorText,
            LinearLayout formContainer, TextView helperText) {
        super(bindingComponent, rootView, viewCount);
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.errorText = errorText;
        this.formContainer = formContainer;
        this.helperText = helperText;
    }

    public static LoginFormBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginFormBinding6 inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot,
            Object bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is of another type.
        // attachToRoot decides whether the root joins parent at once.
        return (LoginFormBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.login_form_6, parent,
                attachToRoot, bindingComponent);
    }
}
