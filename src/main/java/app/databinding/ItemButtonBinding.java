/*
 * Holds final references to a button, an image, a constraint container and three text views from
 * one layout. No inflate factory is declared here, so instances come from a concrete subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * textFirst, textSecond and textThird are all TextView parameters, so swapping them compiles but
   * mislabels the views.
   */
  protected ItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout container, ImageView icon, TextView textFirst,
      TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }
}
