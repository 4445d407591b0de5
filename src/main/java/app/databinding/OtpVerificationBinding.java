/*
 * Binds the views of a code-entry form to final fields, including close and verify controls, a
 * Lottie animation, a logo, phone texts, a resend text, an OtpView, an error text, a form
 * ConstraintLayout and a FrameLayout overlay. Its two inflate factories take no parent: the short
 * one adds the default binding component, and the long one inflates the fixed layout detached
 * through ViewDataBinding.inflateInternal. The caller then places the returned root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mukesh.OtpView;
import com.prinelix.toons.R;

public abstract class OtpVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * A Button, while btnLogin below is a TextView, so the two cannot share Button-specific handling
   * without a cast check.
   */
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView phoneNo;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * OtpView comes from an external library, so changing its input behaviour happens through that
   * view's own API rather than through this binding.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView tvOtpErrorTxt;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TextView phoneTxt;

  /**
   * Stores twelve views after ViewDataBinding is initialised. The several TextView parameters
   * share a type, so any reordering must keep each argument matched to its field, or the wrong
   * view would be bound without a compile error.
   */
  protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnVerify, LottieAnimationView lottieAnimationView, ImageView imgLogo,
      TextView phoneNo, TextView tvResendOtp, OtpView otpView, TextView tvOtpErrorTxt,
      ConstraintLayout formContainer, TextView btnLogin, FrameLayout overlayContainer,
      TextView phoneTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnVerify = btnVerify;
    this.lottieAnimationView = lottieAnimationView;
    this.imgLogo = imgLogo;
    this.phoneNo = phoneNo;
    this.tvResendOtp = tvResendOtp;
    this.otpView = otpView;
    this.tvOtpErrorTxt = tvOtpErrorTxt;
    this.formContainer = formContainer;
    this.btnLogin = btnLogin;
    this.overlayContainer = overlayContainer;
    this.phoneTxt = phoneTxt;
  }

  /**
   * Needs only an inflater, because the layout is always inflated without a parent.
   */
  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToParent false, the root gets no LayoutParams until it is added
   * somewhere, so its XML size attributes wait until then.
   */
  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtpVerificationBinding>inflateInternal(inflater, R.layout.T0, null, false, component);
  }
}
