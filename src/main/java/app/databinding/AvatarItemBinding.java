/*
 * Keeps the circular avatar and name text of layout D8 as final fields and creates the binding by
 * inflating D8. The three-argument inflate adds DataBindingUtil's default component, so both forms
 * reach the same inflateInternal call.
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

public abstract class AvatarItemBinding extends ViewDataBinding {
  public final CircularImageView avatar;

  public final TextView nameText;

  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds only while D8 is mapped to this class or a subclass. Passing null as parent
    // leaves the root without parent layout parameters.
    return (AvatarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.D8, parent, attachToParent, component);
  }
}
