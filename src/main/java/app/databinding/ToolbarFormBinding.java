/*
 * Gives typed access to eighteen views of layout u4: five TextInputLayout and TextInputEditText
 * pairs for email, password, name, phone and code, an AppBarLayout, a CollapsingToolbarLayout, a
 * cover image, a submit button, three text views and a frame container. The abstract class only
 * stores what the protected constructor receives, and each field is final. Both inflate methods
 * build u4 with no parent, and the one-argument form first adds DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public abstract class ToolbarFormBinding extends ViewDataBinding {
  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText passwordInput;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppBarLayout appBar;

  public final ImageView coverImage;

  public final TextInputLayout nameLayout;

  public final TextInputEditText nameInput;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final Button submitButton;

  public final TextView footerText;

  public final TextInputLayout phoneLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout codeLayout;

  public final TextInputEditText codeInput;

  public final FrameLayout container;

  protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextInputLayout passwordLayout,
      TextInputEditText passwordInput, TextView titleText, TextView subtitleText,
      AppBarLayout appBar, ImageView coverImage, TextInputLayout nameLayout,
      TextInputEditText nameInput, CollapsingToolbarLayout collapsingToolbar, Button submitButton,
      TextView footerText, TextInputLayout phoneLayout, TextInputEditText phoneInput,
      TextInputLayout codeLayout, TextInputEditText codeInput, FrameLayout container) {
    // Each input layout is passed just before its edit text, but the five pairs are spread through
    // the list. Same-typed arguments can be swapped without a compile error, so keep this order in
    // step with the subclass call.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.appBar = appBar;
    this.coverImage = coverImage;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.collapsingToolbar = collapsingToolbar;
    this.submitButton = submitButton;
    this.footerText = footerText;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.codeLayout = codeLayout;
    this.codeInput = codeInput;
    this.container = container;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent may return null when no default component was installed, and the
    // component parameter below is marked nullable for that case.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields an unattached root with no parent layout
    // parameters, so the caller must place it, for example as an activity's content view or inside
    // a container.
    return (ToolbarFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.u4, null, false, component);
  }
}
