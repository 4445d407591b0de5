/*
 * Holds final references to an ImageView and two TextViews of one layout, set only through the
 * protected constructor of a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView staffProfileImage;

  @NonNull
  public final TextView staffRole;

  @NonNull
  public final TextView staffName;

  /**
   * Initialises ViewDataBinding first, then stores the three views. staffRole and staffName share
   * a type, so argument order matters.
   */
  protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView staffProfileImage, TextView staffRole, TextView staffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.staffProfileImage = staffProfileImage;
    this.staffRole = staffRole;
    this.staffName = staffName;
  }
}
