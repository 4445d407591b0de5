/*
 * Gives callers typed access to the views of one layout: five text views, among them price and
 * timer texts, an icon, an action button, left and right linear containers, a card and one plain
 * view. Each field is final and set only by the protected constructor, so the references stay
 * fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract and has no inflate method, so a subclass constructor supplies the eleven
 * views.
 */
public abstract class ButtonRowBinding6 extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView icon;

  public final TextView subtitleText;

  public final AppCompatButton actionButton;

  public final LinearLayout leftContainer;

  public final TextView priceText;

  public final CardView card;

  public final LinearLayout rightContainer;

  public final TextView footerText;
  public final View readLaterUi;
  public final TextView timerText;

  protected ButtonRowBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, TextView subtitleText, AppCompatButton actionButton,
      LinearLayout leftContainer, TextView priceText, CardView card, LinearLayout rightContainer,
      TextView footerText, View readLaterUi, TextView timerText) {
    // Argument order is the contract with the subclass. Swapping two arguments of the same type,
    // such as the two LinearLayouts or any two of the TextViews, compiles but stores the wrong
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.leftContainer = leftContainer;
    this.priceText = priceText;
    this.card = card;
    this.rightContainer = rightContainer;
    this.footerText = footerText;
    this.readLaterUi = readLaterUi;
    this.timerText = timerText;
  }
}
