/*
 * Holds final references to an AppCompatButton and two TextViews, set once by the protected
 * constructor from arguments a subclass supplies. No inflate method is declared, so instances come
 * only through such a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextPairBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  protected ButtonTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
