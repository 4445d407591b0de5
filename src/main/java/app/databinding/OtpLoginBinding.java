/*
 * Binds a login layout built around an OtpView code entry, a text input, a submit button, two
 * cards, a Lottie animation and several image and text views. inflate accepts only an inflater and
 * an optional component, and it always inflates with no parent, so the caller must attach the
 * returned root itself. The one-argument form supplies DataBindingUtil's default component, and
 * both forms end in inflateInternal with one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mukesh.OtpView;
import com.prinelix.toons.R;

public abstract class OtpLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final TextView captionText;

  /**
   * Fifteen view parameters follow the base arguments in field order. Among them are five
   * TextViews, three ImageViews and two CardViews, so misordered arguments compile and silently
   * swap views.
   */
  protected OtpLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, ImageView imageFirst, ImageView imageSecond,
      OtpView otpView, EditText inputField, CardView cardFirst, Button submitButton,
      CardView cardSecond, LottieAnimationView animation, TextView labelFirst,
      LinearLayout linearContainer, TextView messageText, TextView footnote,
      TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.otpView = otpView;
    this.inputField = inputField;
    this.cardFirst = cardFirst;
    this.submitButton = submitButton;
    this.cardSecond = cardSecond;
    this.animation = animation;
    this.labelFirst = labelFirst;
    this.linearContainer = linearContainer;
    this.messageText = messageText;
    this.footnote = footnote;
    this.captionText = captionText;
  }

  @NonNull
  public static OtpLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    // Calls the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static OtpLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null root and a false attachToRoot yield a detached root view. Its final layout parameters
    // come from wherever the caller adds it.
    return ViewDataBinding.<OtpLoginBinding>inflateInternal(inflater, R.layout.B4, null, false, component);
  }
}
