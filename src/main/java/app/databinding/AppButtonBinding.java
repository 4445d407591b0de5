/*
 * Holds a typed, final reference to the single button of a bound layout; a subclass supplies that
 * view through the protected constructor, and ViewDataBinding handles the binding bookkeeping.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class AppButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  protected AppButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
