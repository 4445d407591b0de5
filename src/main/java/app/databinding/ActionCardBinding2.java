/*
 * Holds direct references to seven views of the layout R.layout.G2: a Button, a ConstraintLayout,
 * an ImageView and four TextViews. The protected constructor sets each of them once. A concrete
 * subclass passes the found views into that constructor, and callers get an instance through
 * inflate. The three-argument inflate adds DataBindingUtil's default component and defers to the
 * four-argument one, which inflates R.layout.G2 through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ActionCardBinding2 extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView badgeText;

  /**
   * Each view argument is stored as given in a final field, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActionCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout cardLayout, ImageView posterImage, TextView titleText,
      TextView subtitleText, TextView priceText, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.posterImage = posterImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.badgeText = badgeText;
  }

  @NonNull
  public static ActionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null. When attachToParent is true and parent is non-null, the inflated root is
    // added to parent; otherwise parent only supplies layout parameters.
    return ViewDataBinding.<ActionCardBinding2>inflateInternal(inflater, R.layout.G2, parent, attachToParent, component);
  }
}
