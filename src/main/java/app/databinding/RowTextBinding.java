/*
 * Holds final references to two TextViews and an ImageView of one row layout, filled in only by a
 * concrete subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivMedia;

  /**
   * Sets up ViewDataBinding before storing the views, as the super call must come first.
   */
  protected RowTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCount, TextView tvLabel, ImageView ivMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.ivMedia = ivMedia;
  }
}
