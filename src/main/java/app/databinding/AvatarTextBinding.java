/*
 * Holds references to a circular avatar image and a name text view from one layout, and creates
 * that layout through the data-binding runtime. Neither inflate form takes a parent, so the caller
 * must add the returned root to a view hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class AvatarTextBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView name;

  protected AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatar, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached root, and the layout_ attributes
    // on its XML root are dropped.
    return ViewDataBinding.<AvatarTextBinding>inflateInternal(inflater, R.layout.y5, null, false, component);
  }
}
