/*
 * Binds a search form: a back icon, a clear-button container, a TextInputEditText inside a field
 * named inputLayout, three text views and a Lottie loading animation. The one-argument inflate
 * adds the default binding component. The two-argument overload inflates the layout with no parent
 * through inflateInternal, so the caller receives a detached form to attach or show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public abstract class SearchFormBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final FrameLayout clearContainer;

  public final TextInputEditText searchInput;

  public final TextView hintText;

  public final LottieAnimationView loadingAnimation;

  public final TextView errorText;

  public final TextInputLayout inputLayout;

  public final TextView counterText;

  protected SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, FrameLayout clearContainer, TextInputEditText searchInput,
      TextView hintText, LottieAnimationView loadingAnimation, TextView errorText,
      TextInputLayout inputLayout, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.clearContainer = clearContainer;
    this.searchInput = searchInput;
    this.hintText = hintText;
    this.loadingAnimation = loadingAnimation;
    this.errorText = errorText;
    this.inputLayout = inputLayout;
    this.counterText = counterText;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default component from DataBindingUtil at each call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the form's root layout parameters only take effect once the caller
    // adds it to a container.
    return ViewDataBinding.<SearchFormBinding>inflateInternal(inflater, R.layout.z4, null, false, component);
  }
}
