/*
 * Abstract holder for an ImageView and a CardView of layout x7, and the entry point for inflating
 * it. The three-argument inflate supplies the default binding component and delegates to the
 * four-argument one, which has ViewDataBinding inflate the layout and return the concrete binding
 * built for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

@SuppressWarnings("all")
public abstract class ThumbCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView thumbCard;

  @NonNull
  public final ImageView thumbImage;

  /**
   * The constructor takes thumbImage before thumbCard, the reverse of the field order.
   */
  protected ThumbCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbImage, CardView thumbCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.thumbCard = thumbCard;
  }

  @NonNull
  public static ThumbCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThumbCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view is attached to root only when attachToRoot is true and root is not null;
    // otherwise the caller adds getRoot() itself.
    return ViewDataBinding.<ThumbCardBinding>inflateInternal(inflater, R.layout.x7, root, attachToRoot, component);
  }
}
