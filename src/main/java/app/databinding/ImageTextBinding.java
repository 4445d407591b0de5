/*
 * Binds a row made of two ImageViews, a TextView and their LinearLayout container, and provides a
 * pair of inflate overloads. The shorter overload supplies DataBindingUtil's default component and
 * forwards everything else.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rowContainer;

  /**
   * Each view is stored as given, in parameter order, so if a subclass swapped the leftImage and
   * rightImage arguments, the fields would be swapped too.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView label, LinearLayout rowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.label = label;
    this.rowContainer = rowContainer;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this layout is of another
    // type.
    return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c2, root, attachToRoot, component);
  }
}
