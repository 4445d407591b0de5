/*
 * Holds the views of a payment layout (a Stripe CardInputWidget, a LoadingButton, logo and close
 * images, a footer LinearLayout and a FrameLayout) and inflates it without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kusu.loadingbutton.LoadingButton;
import com.stripe.android.view.CardInputWidget;

public abstract class PaymentCardBinding extends ViewDataBinding {
  public final CardInputWidget cardInput;

  public final LinearLayout footerLayout;

  public final LoadingButton submitButton;

  public final ImageView logoImage;

  public final ImageView closeImage;

  protected PaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardInputWidget cardInput, LoadingButton submitButton, LinearLayout footerLayout,
      FrameLayout progressFrame, ImageView logoImage, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInput = cardInput;
    this.submitButton = submitButton;
    this.footerLayout = footerLayout;
    this.progressFrame = progressFrame;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
  }

  public final FrameLayout progressFrame;

  /**
   * No parent or attach flag is taken: inflateInternal gets a null root and false. Layout
   * parameters declared on the root view are therefore not resolved against a parent, and the
   * caller must add the view somewhere itself.
   */
  public static PaymentCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentCardBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PaymentCardBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.V, null, false, component);
  }
}
