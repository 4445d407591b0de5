/*
 * Holds typed references for a form-like layout: a cover image, a name, header and body panels, a
 * Lottie loading animation, two buttons, a message text, an input field and an overlay frame. The
 * class has no inflate helper, so it is abstract; a subclass must find these ten views and pass
 * them, in order, to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout overlayContainer;

  protected LottieFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView nameText, LinearLayout headerPanel,
      LottieAnimationView loadingAnimation, LinearLayout bodyPanel, Button primaryButton,
      TextView messageText, Button secondaryButton, EditText inputField,
      FrameLayout overlayContainer) {
    // Java requires the base constructor first. It receives the root and the size of the
    // observed-field table before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor contains two Button parameters and two TextView-like ones; passing them by
    // position in the wrong order would compile yet bind the wrong views.
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.headerPanel = headerPanel;
    this.loadingAnimation = loadingAnimation;
    this.bodyPanel = bodyPanel;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.overlayContainer = overlayContainer;
  }
}
