/*
 * Holds a frame container and three plain views of a layout. Only a subclass can build it, through
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuadViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View topView;

  @NonNull
  public final View middleView;

  @NonNull
  public final View bottomView;

  protected QuadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View topView, View middleView, View bottomView) {
    // The three View parameters share a type, so callers must keep their order to bind the right
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.topView = topView;
    this.middleView = middleView;
    this.bottomView = bottomView;
  }
}
