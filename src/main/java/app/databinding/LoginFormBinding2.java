/*
 * Holds the views of a sign-in form in final fields. These are four TextInputEditText inputs and
 * four TextInputLayout fields named for email, password, phone and code. There are also a
 * LoadingButton, a button container, a logo image, an overlay FrameLayout and the ConstraintLayout
 * form root. Both inflate overloads pass no parent, so the returned root view is detached and must
 * be attached or set as content by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kusu.loadingbutton.LoadingButton;
import com.prinelix.toons.R;

public abstract class LoginFormBinding2 extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final LinearLayout buttonContainer;

  public final TextInputEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout passwordLayout;

  public final LoadingButton submitButton;

  public final ConstraintLayout formRoot;

  public final FrameLayout overlay;

  public final TextInputEditText codeInput;

  public final TextInputLayout codeLayout;

  public final ImageView logoImage;

  public final TextInputLayout phoneLayout;

  protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailInput, LinearLayout buttonContainer,
      TextInputEditText passwordInput, TextInputLayout emailLayout, TextInputEditText phoneInput,
      TextInputLayout passwordLayout, LoadingButton submitButton, ConstraintLayout formRoot,
      FrameLayout overlay, TextInputEditText codeInput, TextInputLayout codeLayout,
      ImageView logoImage, TextInputLayout phoneLayout) {
    // Parameter order interleaves inputs and layouts rather than pairing them. A subclass must
    // pass the thirteen views in exactly this sequence, or for example phoneInput would receive an
    // email field.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.buttonContainer = buttonContainer;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.formRoot = formRoot;
    this.overlay = overlay;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.logoImage = logoImage;
    this.phoneLayout = phoneLayout;
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the form unattached, and its root layout
    // parameters are not yet applied.
    return ViewDataBinding.<LoginFormBinding2>inflateInternal(inflater, R.layout.U, null, false, component);
  }
}
