/*
 * Holds a single ImageView reference, set by the protected constructor after ViewDataBinding keeps
 * the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ImageOnlyBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
