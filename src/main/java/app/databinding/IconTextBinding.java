/*
 * Holds final references to an ImageView and a TextView of one small layout; instances come only
 * from a concrete subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final TextView btnWatchNow;

  /**
   * Sets up ViewDataBinding before storing the two views, since Java requires the super call
   * first.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivYoutube, TextView btnWatchNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivYoutube = ivYoutube;
    this.btnWatchNow = btnWatchNow;
  }
}
