/*
 * Holds a RoundedImageView between two frames as final fields. No inflate factory is declared, so
 * instances come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBinding2 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FrameLayout frameStart;

  @NonNull
  public final FrameLayout frameEnd;

  /**
   * frameStart and frameEnd share a type, so only their position tells them apart.
   */
  protected RoundedImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, FrameLayout frameStart, FrameLayout frameEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
  }
}
