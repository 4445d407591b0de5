/*
 * Holds final references to a ConstraintLayout root, a GridLayout, two TextViews, a Button and a
 * ProgressBar of one layout. The protected constructor passes the component, root and
 * observed-field count to ViewDataBinding before storing the views. There is no inflate helper, so
 * callers obtain instances through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GridActionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final GridLayout gridActions;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments follow the field order. titleText and subtitleText share a type, so swapping them
   * compiles but crosses the two labels.
   */
  protected GridActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, GridLayout gridActions, TextView titleText,
      Button actionButton, TextView subtitleText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.gridActions = gridActions;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }
}
