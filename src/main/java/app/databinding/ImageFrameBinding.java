/*
 * Abstract holder for one ImageView and one FrameLayout of a bound layout, which a subclass finds
 * and passes in once through the constructor. The constructor takes imageView before frameLayout,
 * the reverse of the field order, so arguments must follow the parameter list.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ImageFrameBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }
}
