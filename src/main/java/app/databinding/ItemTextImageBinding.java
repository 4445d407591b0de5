/*
 * Binds the views of one row with a message text, a sender image and a time text to final fields.
 * Static inflate factories build it: the three-argument form adds the default component, and the
 * four-argument form calls ViewDataBinding.inflateInternal with the fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemTextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView senderImage;

  @NonNull
  public final TextView time;

  protected ItemTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, ImageView senderImage, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.senderImage = senderImage;
    this.time = time;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so callers that never register a
   * component pass null implicitly.
   */
  @NonNull
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For list rows the usual call passes the parent with attachToParent false, so the row gets the
   * parent's layout parameters but is attached later by the list.
   */
  @NonNull
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTextImageBinding>inflateInternal(inflater, R.layout.B0, root, attachToParent, component);
  }
}
