/*
 * Same shape as ImageOnlyBinding3: one final ImageView field, set by the protected constructor
 * after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ImageOnlyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
