/*
 * Pairs a circular avatar image with a name text view for one layout and provides inflate methods
 * that build the binding. The three-argument inflate delegates to the four-argument one, which
 * asks ViewDataBinding to inflate the layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class CircularImageTextBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView nameText;

  protected CircularImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  /**
   * Supplies DataBindingUtil's default component, so callers that have none still go through the
   * same path.
   */
  @NonNull
  public static CircularImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the binding created for this layout is not a
   * CircularImageTextBinding.
   */
  @NonNull
  public static CircularImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CircularImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x4, root, attachToRoot, component);
  }
}
